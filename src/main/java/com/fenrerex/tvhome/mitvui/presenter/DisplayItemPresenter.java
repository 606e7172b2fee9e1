package com.fenrerex.tvhome.mitvui.presenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import com.fenrerex.tvhome.mitvui.R;
import com.fenrerex.tvhome.model.DisplayItem;
import com.fenrerex.tvhome.model.ImageGroup;

/**
 * A card: the item's poster with its title under it.
 */
public class DisplayItemPresenter extends ItemBasePresenter {

    protected int getLayoutResId() {
        return R.layout.item_display_item;
    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutResId(), parent, false);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        return new DisplayItemViewHolder(view);
    }

    @Override
    protected void bindItem(Presenter.ViewHolder holder, Object item) {
        if (!(holder instanceof DisplayItemViewHolder) || !(item instanceof DisplayItem)) {
            return;
        }
        DisplayItemViewHolder vh = (DisplayItemViewHolder) holder;
        DisplayItem displayItem = (DisplayItem) item;
        vh.setItem(displayItem);
        if (vh.titleView != null) {
            vh.titleView.setText(displayItem.title);
        }
        setContentDescriptionText(vh.view, displayItem.title);
        ImageGroup.Image poster = displayItem.images != null ? displayItem.images.poster() : null;
        if (vh.posterView != null) {
            if (poster != null && poster.url != null) {
                loadImage(vh.posterView, poster.url, false, vh);
            } else {
                vh.posterView.setImageResource(R.drawable.tvhome_poster_placeholder);
            }
        }
    }

    @Override
    protected void unbindItem(Presenter.ViewHolder holder) {
        if (holder instanceof DisplayItemViewHolder) {
            DisplayItemViewHolder vh = (DisplayItemViewHolder) holder;
            vh.setItem(null);
            if (vh.posterView != null) {
                cancelImageLoad(vh.posterView);
            }
        }
    }

    public static class DisplayItemViewHolder extends ItemBasePresenter.ItemViewHolder {
        public final ImageView posterView;

        public DisplayItemViewHolder(View view) {
            super(view);
            posterView = view.findViewById(R.id.item_poster);
            titleView = view.findViewById(R.id.item_title);
        }

        @Override
        public View getContentView() {
            return view;
        }
    }
}
