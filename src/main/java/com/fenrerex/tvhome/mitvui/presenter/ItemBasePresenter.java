/*
 * Abstract base for leanback item presenters that links each bound holder into a tree of nodes and
 * wraps the subclass's bindItem and unbindItem with shared bookkeeping. On bind it marks the
 * ItemViewHolder bound, records the item and presenter on its PWLeafNode, calls bindItem, then
 * notifies the ItemEventListener. On unbind it clears the node first, calls unbindItem and the
 * listener, then cancels pending image work for the holder through a per-presenter
 * FeedImageLoader. Attach and detach events go to the same listener. Static state shared by all
 * presenters includes weak maps of image futures per ImageView, pruned by a load callback
 * registered with GlideImageLoader when the class loads.
 */
package com.fenrerex.tvhome.mitvui.presenter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.treeify.ILeafEntry;
import androidx.leanback.widget.treeify.LeafNode;
import androidx.leanback.widget.treeify.TreeBasePresenter;
import androidx.leanback.widget.treeify.context.NodeContext;

import com.fenrerex.tvhome.imageloader.glide.GlideImageLoader;
import com.fenrerex.tvhome.mitvui.R;

import app.imageloader.GlideImageHelper;
import app.imageloader.ImageLoadListener;

import feed.image.FeedImageLoader;
import feed.image.ImageTask;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class ItemBasePresenter extends TreeBasePresenter {
    public static int viewHoldId = R.id.view_hold;
    protected static Drawable placeholderDrawable;
    protected static int fallbackColor;
    private static ExecutorService imageExecutor = new ThreadPoolExecutor(0, 1, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
    /**
     * Keys are held weakly, so an entry goes away once its ImageView is garbage collected; the
     * load callback below also removes entries explicitly.
     */
    private static Map<ImageView, Future> loadFutures = new WeakHashMap<>();
    private static Map<ImageView, Future> secondaryLoadFutures = new WeakHashMap<>();
    /**
     * On start and on failure the view's entry is removed from loadFutures, and on success it is
     * removed from secondaryLoadFutures. A view that has already been collected leaves both maps
     * untouched.
     */
    static ImageLoadListener imageLoadCallback = new ImageLoadListener() {
        @Override
        public void onLoadStart(String url, long requestTime, WeakReference<ImageView> imageViewWeakReference) {
            ImageView view = imageViewWeakReference.get();
            if (view != null) {
                Future future = loadFutures.remove(view);
            }
        }

        @Override
        public void onLoadSuccess(String url, long requestTime, WeakReference<ImageView> imageViewWeakReference) {
            ImageView view = imageViewWeakReference.get();
            if (view != null) {
                Future future = secondaryLoadFutures.remove(view);
            }
        }

        @Override
        public void onLoadFailed(String url, long requestTime, WeakReference<ImageView> imageViewWeakReference) {
            ImageView view = imageViewWeakReference.get();

            if (view != null) {
                Future future = loadFutures.remove(view);
            }
        }
    };

    static {
        // Runs once when the class is initialised, so the callback is in place before any
        // presenter instance loads an image.
        GlideImageLoader.setImageLoadListener(imageLoadCallback);
    }

    protected int horizontalSpacing = 0;
    protected int verticalSpacing = 0;
    protected ItemEventListener listener;
    protected ItemLoadListener loadErrorListener;
    /**
     * One loader per presenter: loadImageWithPlaceholder starts requests through it, and
     * onUnbindViewHolder cancels them for each holder.
     */
    private FeedImageLoader imageHelper = new FeedImageLoader();

    /**
     * Same as the no-arg constructor, then installs the listener that receives bind, unbind,
     * attach and detach events.
     */
    public ItemBasePresenter(ItemEventListener listener) {
        super();
        setEventListener(listener);
    }

    public ItemBasePresenter() {
        super();
    }

    public boolean isFocusable() {
        return true;
    }

    /**
     * Bind entity model data to view UI element. Implemented by subclass.
     *
     * @param holder ViewHolder from Presenter.
     * @param item   Item to bind.
     */
    protected abstract void bindItem(ViewHolder holder, Object item);

    /**
     * Clears the image request bound to the given image view.
     *
     * @param imageView The image view to release image downloading target.
     */
    protected void cancelImageLoad(ImageView imageView) {
        GlideImageHelper.getInstance().clearImage(imageView);
    }

    /**
     * Defaults to the horizontalSpacing set by setSpacing, 0 until then; the context and item are
     * ignored here.
     */
    public int getItemWidth(Context context, Object item) {
        return horizontalSpacing;
    }

    public int getItemHeight(Context context, Object item) {
        return verticalSpacing;
    }

    /**
     * 是否可以获得焦点
     */
    public boolean canFocusItem(View view, Object data) {
        return false;
    }

    /**
     * Download URL specified image into specified image view.
     *
     * @param imageView Target image view to display content.
     * @param url       URL to target image.
     */
    protected void loadImage(ImageView imageView, String url, boolean isPortrait, ItemViewHolder holder) {
        // Passes a null placeholder.
        loadImageWithPlaceholder(imageView, url, isPortrait, holder, null);
    }

    /**
     * Load image from url into the image view, with an optional placeholder.
     *
     * @param imageView       the destination to display image from url.
     * @param url             url to image
     * @param placeholderSize placeholder
     */
    protected void loadImageWithPlaceholder(ImageView imageView, String url, boolean isPortrait, ItemViewHolder holder, Drawable placeholderSize) {

        imageHelper.loadImage(imageView, url, isPortrait, holder, placeholderSize);
    }

    /**
     * Release resources bound to the holder. Implemented by subclass.
     *
     * @param holder ItemViewHolder held by item presenter.
     */
    protected abstract void unbindItem(ViewHolder holder);

    public boolean usesCustomLayout() {
        return false;
    }

    /**
     * Return true to swallow an exception thrown by {@link #bindItem}.
     */
    public boolean onBindError(ViewHolder holder, Object item, Exception exception) {
        return false;
    }

    public void onItemSelected(View view, Object itemContent) {

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, Object item) {
        super.onBindViewHolder(holder, item);
        // Only an ItemViewHolder carries a leaf node; other holders skip the tree bookkeeping but
        // still go through bindItem.
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder vh = (ItemViewHolder) holder;
            vh.bound = true;
            vh.leafNode.item = item;
            vh.leafNode.presenter = this;
        }

        // bindItem declares no checked exceptions, so only runtime exceptions reach here and can
        // be rethrown as they are. If onBindError returns true the error is dropped and the
        // listener below still gets onBind; a rethrow skips the listener.
        try {
            bindItem(holder, item);
        } catch (Exception e) {
            if (!onBindError(holder, item, e)) {
                throw e;
            }
        }
        if (listener != null) {
            listener.onBind(holder, item, this);
        }
    }

    @Override
    public void onUnbindViewHolder(ViewHolder holder) {
        // Node state is cleared before unbindItem runs, so the subclass already sees the holder
        // marked unbound with no item on its node.
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder vh = (ItemViewHolder) holder;
            vh.bound = false;
            vh.leafNode.item = null;
            vh.leafNode.presenter = null;
        }
        unbindItem(holder);
        if (listener != null) {
            listener.onUnbind(holder, this);
        }
        // Pending image requests are cancelled only after the subclass and the listener have
        // released the holder, and super runs last.
        if (holder instanceof ItemViewHolder) {
            imageHelper.cancelLoad((ItemViewHolder) holder);
        }
        super.onUnbindViewHolder(holder);
    }

    @Override
    public void onViewAttachedToWindow(ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (listener != null) {
            listener.onAttached(holder, this);
        }
    }

    @Override
    public void onViewDetachedFromWindow(ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (listener != null) {
            listener.onDetached(holder);
        }
    }

    /**
     * Sets the content description of the view, if any.
     */
    public void setContentDescriptionText(View view, String text) {
        if (view == null) {
            return;
        }
        view.setContentDescription(text);
    }

    /**
     * 设置表示空间规格
     *
     * @param verticalSpacing   表示垂直维度尺寸（对于横向滑动的列表框，垂直维度是指模板所占空间的高度）
     * @param horizontalSpacing 表示水平维度尺寸（对于横向滑动的列表框，水平维度是指模板所占空间的宽度）
     */
    public void setSpacing(int verticalSpacing, int horizontalSpacing) {
        // Parameters come vertical first, then horizontal; getItemHeight and getItemWidth return
        // these values.
        this.verticalSpacing = verticalSpacing;
        this.horizontalSpacing = horizontalSpacing;
    }

    public void setEventListener(ItemEventListener listener) {
        this.listener = listener;
    }

    public interface ItemEventListener {
        void onBind(Presenter.ViewHolder holder, Object item, ItemBasePresenter presenter);

        void onUnbind(Presenter.ViewHolder holder, ItemBasePresenter presenter);

        void onAttached(Presenter.ViewHolder holder, ItemBasePresenter presenter);

        void onDetached(Presenter.ViewHolder holder);
    }

    public abstract static class ItemViewHolder extends ViewHolder implements ILeafEntry {

        public TextView titleView;
        public boolean bound = false;
        /**
         * Created with the holder itself as context, so getTreeNode returns the same node for the
         * holder's whole life. The enclosing presenter writes item and presenter into it on bind
         * and clears them on unbind.
         */
        private final PWLeafNode leafNode = new PWLeafNode(new NodeContext(this));
        /**
         * Created lazily by the first addListener, so getListeners returns null until then;
         * clearListeners empties the list but keeps it.
         */
        private ArrayList<ImageTask> listeners;
        /**
         * Set only through setItem; onBindViewHolder does not touch it and writes the item to the
         * leaf node instead.
         */
        private Object boundItem;

        public ItemViewHolder(View view) {
            super(view);
        }

        public abstract View getContentView();

        public void addListener(ImageTask target) {
            if (listeners == null) {
                listeners = new ArrayList<>();
            }
            listeners.add(target);
        }

        public void clearListeners() {
            if (listeners != null) {
                listeners.clear();
            }

        }

        public ArrayList<ImageTask> getListeners() {
            return listeners;
        }

        public void setItem(Object item) {
            boundItem = item;
        }

        public Object getItem() {
            return boundItem;
        }

        @Override
        public LeafNode getTreeNode() {
            return leafNode;
        }
    }

    public static class PWLeafNode extends LeafNode {

        /**
         * Private, but ItemBasePresenter writes it directly, which it can do as the enclosing
         * class.
         */
        private Object item;

        private ItemBasePresenter presenter;

        public PWLeafNode(NodeContext context) {
            this.mContext = context;
        }
    }
}
