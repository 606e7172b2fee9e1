/*
 * Binds a block of items onto a CardView grid, giving each child an image, title, labels, click
 * handling and exposure reporting. onViewCreated gives the card a factory for placeholder child
 * views. bindData lays the children out from each item's grid position, fills them, and tags each
 * child with its ItemBean under R.id.image. When the item view is a CardViewContainer, its
 * visibility checker calls checkExposure, which reads those tags and a per-child visibility flag
 * stored under R.id.card_view to notify the ExposeListener when a child comes into view.
 * Navigation blocks answer clicks with a bounce animation instead of the click listener.
 */
package com.xiaomi.businesslib.view.viewholder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.DisplayUtils;

import com.xiaomi.businesslib.R;
import com.xiaomi.businesslib.beans.BlockBean;
import com.xiaomi.businesslib.beans.ItemBean;
import com.xiaomi.businesslib.view.card.CardView;
import com.xiaomi.businesslib.view.card.CardViewContainer;
import com.xiaomi.businesslib.view.imageView.TextImageView;
import com.xiaomi.businesslib.view.refresh.adapter.multi.AbsViewHolder;
import com.xiaomi.businesslib.view.refresh.adapter.multi.OnItemChildBindListener;
import com.xiaomi.businesslib.view.refresh.adapter.multi.VisibilityChecker;
import com.xiaomi.businesslib.view.refresh.adapter.multi.ViewHolderBinder;
import com.xiaomi.library.utils.ClickThrottle;
import com.xiaomi.library.utils.Logger;
import com.xiaomi.library.utils.ScreenAdapter;

import grid.GridSize;
import grid.SizeHolder;

import analytics.EventTracker;

public class CardViewHolder<T extends BlockBean> extends AbsViewHolder<T> {
    private CardView cardView;
    private OnItemChildBindListener<ItemBean> itemClickListener;
    private OnItemChildBindListener<ItemBean> itemLongClickListener;
    /**
     * Receives each child that comes into view; when null, exposure is still checked but not
     * reported.
     */
    private ExposeListener exposeListener;
    /**
     * Enables the chapter-count label for media type 3 in bindData; showAiLabel does the same for
     * the AI label on media type 4.
     */
    private boolean showAudioLabel;

    private boolean showAiLabel;


    public interface ExposeListener {
        /**
         * position is the child index that bindData stored on the bean.
         */
        void onExpose(ItemBean bean, int position);
    }

    public CardViewHolder(
            @NonNull
                    View itemView,
            @Nullable
                    OnItemChildBindListener<ItemBean> itemClick,
            @Nullable
                    OnItemChildBindListener<ItemBean> itemLongClick,
            @Nullable
                    ExposeListener exposeListener,
            @NonNull ViewHolderBinder binder, boolean showAudioLabel,
            boolean showAIlable) {
        super(itemView, binder);
        this.showAudioLabel = showAudioLabel;
        this.showAiLabel = showAIlable;
        this.itemClickListener = itemClick;
        this.itemLongClickListener = itemLongClick;
        this.exposeListener = exposeListener;
        // Only a CardViewContainer root gets exposure checking; with any other root, checkExposure
        // is never called.
        if (itemView instanceof CardViewContainer) {
            ((CardViewContainer) itemView).setViewVisiblityChecker(this::checkExposure);
        }
    }

    private SizeHolder[] buildItemBounds(T data) {
        // Null items give null bounds; otherwise there is one SizeHolder per item, in item order,
        // built from its ui_type.pos x, y, w and h.
        if (null == data.items) {
            return null;
        }
        SizeHolder[] bounds = new SizeHolder[data.items.size()];
        for (int i = 0; i < data.items.size(); i++) {
            ItemBean bean = data.items.get(i);
            bounds[i] = new SizeHolder(new GridSize(bean.ui_type.pos.x, bean.ui_type.pos.y,
                    bean.ui_type.pos.w, bean.ui_type.pos.h));
        }
        return bounds;
    }

    private void onNavigationClick(View navigationItemView, View clickedView) {
        // Fast repeated clicks are dropped, so a double tap plays one bounce; navigation clicks
        // never reach itemClickListener.
        if (!ClickThrottle.isFastDoubleClick()) {
            playBounceAnimation(navigationItemView);
        }
    }

    private void onItemClick(View itemView, ItemBean data, View clickedView) {
        if (itemClickListener != null) {
            itemClickListener.onBindView(itemView, data);
        }
    }

    private boolean onItemLongClick(View itemView, ItemBean data, View clickedView) {
        if (itemLongClickListener != null) {
            itemLongClickListener.onBindView(itemView, data);
        }
        // Returns true even with no listener, consuming the long press so no click follows it.
        return true;
    }

    /**
     * 创建占位view（没有图片或者 无文字 请求图片过程中）
     **/
    private View createPlaceholder(int color, Drawable logo, int logoWidth, int logoHeight, int type) {
        // Only type 1 gets a view; any other type yields null.
        if (type != 1) {
            return null;
        }
        // Inflated without a parent, so the root's XML layout parameters are not kept.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_one_text_image_view_2, null);
        TextImageView textImageView = itemView.findViewById(R.id.image);
        textImageView.setLabel(R.drawable.ic_vip_logo, R.dimen.dpx_26, R.dimen.dpx_16, R.dimen.dpx_4, R.dimen.dpx_4)
                .setTextSize(R.dimen.font_13)
                .setMask(R.drawable.bg_text_image, R.dimen.dpx_30)
                .setTextColor(R.color.color_FFFFFF)
                .setTextSize(R.dimen.font_13);
        textImageView.setRadius(ScreenAdapter.scaleToDevice(6f));
        // Every placeholder shares the logo Drawable passed in, and PlaceholderDrawable sets its
        // bounds again on each draw.
        textImageView.setPlaceholderDrawable(new PlaceholderDrawable(color, logo, logoWidth, logoHeight));
        return itemView;
    }

    @Override
    public void onViewCreated() {
        cardView = getView(R.id.card_view);
        // Placeholder inputs are resolved once here and captured by the factory lambda, so every
        // child the card creates uses the same color and logo, at a 43 by 50 dp logo size.
        Drawable imagePlaceholder = context.getDrawable(R.drawable.ic_trans_placeholde);
        int logoWidth = DisplayUtils.dpToPx(43f);
        int logoHeight = DisplayUtils.dpToPx(50f);
        int placeholderColor = context.getResources().getColor(R.color.color_E3F2FF);
        cardView.setItemFactory(type -> createPlaceholder(placeholderColor, imagePlaceholder, logoWidth, logoHeight, type));
    }

    @Override
    public void bindData(T data) {
        // With no items, the children keep their previous binding.
        if (data.items == null) return;
        // The visible child count is read after setItems, and data.items is indexed by child
        // index, so there must be at least as many items as visible children.
        cardView.setItems(data.ui_type.ratio, data.ui_type.rows, buildItemBounds(data));
        for (int i = 0; i < cardView.getVisibleChildCount(); i++) {
            View itemView = cardView.getChildAt(i);

            ItemBean itemData = data.items.get(i);
            // The child index is kept on the bean for notifyExpose.
            itemData.position = i;
            if (itemView instanceof ViewGroup) {
                TextImageView textImageView = itemView.findViewById(R.id.image);
                textImageView.setImageUrl(itemData.getImageUrl());
                textImageView.setText(itemData.title);

                // The first label shows only for items that are not free.
                textImageView.setLabelShow(!itemData.isFree());
                TextView tvLabel = itemView.findViewById(R.id.tv_label);
                // Every branch sets both tvLabel and the second label, so a recycled child keeps
                // no label from its previous item.
                if (itemData.getMediaType() == 3 && showAudioLabel) {
                    textImageView.setLabel2Show(false);
                    // A zero chapter count hides the text, but INVISIBLE keeps its layout space.
                    if (itemData.getChapterCount() == 0) {
                        tvLabel.setVisibility(View.INVISIBLE);

                    } else {
                        tvLabel.setVisibility(View.VISIBLE);
                        tvLabel.setText(context.getString(R.string.audio_label, itemData.getChapterCount()));
                    }
                } else if (itemData.getMediaType() == 4 && showAiLabel) {
                    tvLabel.setVisibility(View.INVISIBLE);
                    textImageView.setLabel2Show(true);

                    textImageView.setLabel2(R.drawable.ic_ai_lable, R.dimen.dpx_44, R.dimen.dpx_17, R.dimen.dpx_0, R.dimen.dpx_0)
                            .setRoundRadius(R.dimen.dpx_5, R.dimen.dpx_0, R.dimen.dpx_5, R.dimen.dpx_0);

                } else {
                    textImageView.setLabel2Show(false);
                    tvLabel.setVisibility(View.INVISIBLE);
                }


                // 处理点击事件
                if (!isEmptyItem(itemData)) {
                    // 设置点击事件
                    if (data.isNavigation()) {
                        // The lambdas capture this bind's itemData, so each rebind replaces
                        // listeners tied to an earlier item.
                        itemView.setOnClickListener(v -> CardViewHolder.this.onNavigationClick(itemView, v));
                    } else {
                        itemView.setOnClickListener(v -> CardViewHolder.this.onItemClick(itemView, itemData, v));
                    }
                    // Listeners are only set for non-empty items. A recycled view for an empty
                    // item has its listeners cleared.
                    itemView.setOnLongClickListener(v -> CardViewHolder.this.onItemLongClick(itemView, itemData, v));

                } else {
                    itemView.setOnClickListener(null);
                    itemView.setOnLongClickListener(null);
                }
            }


            // The tag is set for every child, ViewGroup or not, and checkExposure reads it back.
            itemView.setTag(R.id.image, itemData);
        }
    }

    private boolean isEmptyItem(ItemBean itemBean) {
        // && binds tighter than ||, so an item is empty if it is null, or if it has no images, an
        // empty id and no target. An item with null images and an empty id but a target is not
        // empty.
        return itemBean == null || itemBean.images == null
                && TextUtils.isEmpty(itemBean.id)
                && itemBean.target == null;
    }

    @Override
    public void onViewAttached() {
        Logger.info("Cardviewholder", "onViewAttachedToWindow po:" + getAdapterPosition());
    }

    /**
     * With force, children that are already visible are reported again; without it, only a change
     * from hidden to visible is reported.
     */
    private void checkExposure(boolean force) {
        for (int i = 0; i < cardView.getVisibleChildCount(); i++) {
            View itemView = cardView.getChildAt(i);
            // Children that are not VISIBLE are skipped, and their stored flag is left as it is.
            if (itemView != null && itemView.getVisibility() == View.VISIBLE) {
                VisibilityChecker.CheckResult result = VisibilityChecker.checkVisibility(itemView);
                // A missing flag counts as not yet visible, so the first check that finds a child
                // in view reports it.
                boolean wasVisible = itemView.getTag(R.id.card_view) != null ?
                        (boolean) itemView.getTag(R.id.card_view) : false;
                if (wasVisible != result.visible) {
                    // The flag is updated in both directions, but only a change to visible
                    // notifies; leaving view just resets the flag so the next entry reports again.
                    itemView.setTag(R.id.card_view, result.visible);
                    ItemBean bean = (ItemBean) itemView.getTag(R.id.image);
                    if (result.visible) {
                        notifyExpose(bean);
                    }
                } else if (force && result.visible) {
                    ItemBean bean = (ItemBean) itemView.getTag(R.id.image);
                    notifyExpose(bean);
                }
            }
        }
    }

    /**
     * 点击反馈动画
     *
     * @param itemView 点击的ItemView
     */
    private void playBounceAnimation(View itemView) {
        EventTracker.getInstance().trackClick();

        // 点击反馈动画
        AnimatorSet animSet = new AnimatorSet().setDuration(300);
        // Scales up to 1.1 over 300 ms; the reverse set is chained from the end listener, so the
        // view returns to 1 over another 300 ms.
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(itemView, "scaleX", 1f, 1.1f);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(itemView, "scaleY", 1f, 1.1f);
        animSet.play(animatorX).with(animatorY);
        final AnimatorSet animSetRevert = new AnimatorSet().setDuration(300);
        ObjectAnimator animatorX2 = ObjectAnimator.ofFloat(itemView, "scaleX", 1.1f, 1f);
        ObjectAnimator animatorY2 = ObjectAnimator.ofFloat(itemView, "scaleY", 1.1f, 1f);
        animSetRevert.play(animatorX2).with(animatorY2);
        animSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation, boolean isReverse) {
                animSetRevert.start();
            }
        });
        animSet.start();
    }

    private void notifyExpose(ItemBean bean) {
        if (exposeListener != null) {
            // Reports the child index stored by bindData, not the adapter position.
            exposeListener.onExpose(bean, bean.position);
        }
    }

    /**
     * Fills its bounds with one color and draws the logo centered, shrinking it only when it is
     * wider than the bounds.
     */
    public static class PlaceholderDrawable extends Drawable {
        private Paint paint = new Paint();
        private Drawable logo;
        private int logoWidth;
        private int logoHeight;
        /**
         * Logo width over height, used to keep its shape when it is shrunk.
         */
        private float aspectRatio;

        public PlaceholderDrawable(@ColorInt int backgroundColor, Drawable logo, int logoWidth, int logoHeight) {
            paint.setColor(backgroundColor);
            paint.setStyle(Paint.Style.FILL);
            this.logo = logo;
            this.logoWidth = logoWidth;
            this.logoHeight = logoHeight;
            this.aspectRatio = logoWidth / (float) logoHeight;
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            Rect bounds = getBounds();
            canvas.drawRect(bounds, paint);
            // 设置channel logo的位置区域
            Rect logoBounds = new Rect();
            // channel logo 超出原區域，按比例縮小
            if (logoWidth > bounds.width()) {
                // For example, a 129 by 150 px logo gives aspectRatio 0.86. In 100 by 200 bounds,
                // resizedWidth, which holds the scaled height, is (int)(100 / 0.86) = 116, so the
                // logo spans 3 to 97 across and 42 to 158 down.
                logoBounds.left = bounds.left + 3;
                logoBounds.right = bounds.right - 3;
                int resizedWidth = (int) (bounds.width() / aspectRatio);
                logoBounds.top = bounds.height() / 2 - resizedWidth / 2;
                logoBounds.bottom = bounds.height() / 2 + resizedWidth / 2;
            } else {
                // Otherwise the logo keeps its own size, centered from half the bounds width and
                // height. Only width is checked, so a logo taller than the bounds extends past
                // their top and bottom.
                logoBounds.left = bounds.width() / 2 - logoWidth / 2;
                logoBounds.right = bounds.width() / 2 + logoWidth / 2;
                logoBounds.top = bounds.height() / 2 - logoHeight / 2;
                logoBounds.bottom = bounds.height() / 2 + logoHeight / 2;
            }
            logo.setBounds(logoBounds);
            logo.draw(canvas);
        }

        @Override
        public void setAlpha(int i) {}

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {}

        @SuppressLint("WrongConstant")
        @Override
        public int getOpacity() {
            // Returns the literal 0 rather than a named opacity constant, which the lint
            // suppression above covers.
            return 0;
        }
    }
}
