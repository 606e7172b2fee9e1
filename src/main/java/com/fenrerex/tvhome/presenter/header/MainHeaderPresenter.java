package com.fenrerex.tvhome.presenter.header;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import com.fenrerex.tvhome.mitvui.R;
import com.fenrerex.tvhome.mitvui.presenter.BlockAdapter;
import com.fenrerex.tvhome.model.DisplayItem;

/**
 * A tab of the header row: the title of the page block its BlockAdapter holds.
 */
public class MainHeaderPresenter extends Presenter {

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_header, parent, false);
        return new BaseVH(view);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        DisplayItem block = item instanceof BlockAdapter ? ((BlockAdapter) item).block
                : item instanceof DisplayItem ? (DisplayItem) item : null;
        ((BaseVH) viewHolder).titleView.setText(block != null ? block.title : null);
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        ((BaseVH) viewHolder).applySelected(false);
    }

    public static class BaseVH extends Presenter.ViewHolder {
        public final TextView titleView;

        public BaseVH(View view) {
            super(view);
            titleView = view.findViewById(R.id.header_title);
        }

        /** Shows the tab as the selected one, or not. */
        public void applySelected(boolean selected) {
            view.setSelected(selected);
            view.setActivated(selected);
        }
    }
}
