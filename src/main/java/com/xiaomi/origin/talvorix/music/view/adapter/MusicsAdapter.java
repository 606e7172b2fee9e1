/*
 * Binds a list of SongEntity items into RecyclerView rows that show a title and a poster loaded
 * with Glide, and highlights the row whose position equals the playing index reported by
 * MusicPresenter. onCreateViewHolder inflates the item layout, the ViewHolder looks up its child
 * views once, and onBindViewHolder fills them for each position. Clicks on a row go through the
 * ViewHolder to the optional ItemClickListener with the row's layout position.
 */
package com.xiaomi.origin.talvorix.music.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.miui.talvorix.R;
import com.xiaomi.origin.kidspace.music.model.SongEntity;
import com.xiaomi.origin.kidspace.music.presenter.MusicPresenter;
import com.xiaomi.origin.talvorix.music.view.widget.CycleLayout;

import java.util.List;

import app.common.DisplayUtils;

public class MusicsAdapter extends RecyclerView.Adapter<MusicsAdapter.ViewHolder> {
    private Context context;
    /**
     * The caller's list is kept as given, so its size and order define the rows and their
     * positions.
     */
    private List<SongEntity> songs;

    public MusicsAdapter(List<SongEntity> data, Context context) {
        this.songs = data;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SongEntity data = songs.get(position);
        holder.titleView.setText(data.title);
        Glide.with(context).load(data.poster).into(holder.posterView);

        // Rows are recycled, so both branches set the same stroke, text colour, background and
        // visibilities, undoing whatever the other branch left on a reused view.
        if (MusicPresenter.getInstance().getPlayingIndex() == position) {
            // frame is null when the inflated root is not a CycleLayout, and then only the text
            // and indicator views change.
            if (holder.frame != null) {
                // The 2dp border is converted to pixels for the display density, because
                // CycleLayout takes its width in pixels.
                holder.frame.setStrokeWidth(DisplayUtils.dpToPx(context.getResources(), 2.0F));
            }
            holder.titleView.setTextColor(context.getResources().getColor(R.color.alpha_60_white));
            holder.titleView.setBackground(null);
            holder.playingView.setVisibility(View.VISIBLE);
            holder.playStatusView.setVisibility(View.VISIBLE);
        } else {
            if (holder.frame != null) {
                holder.frame.setStrokeWidth(0);
            }
            holder.titleView.setTextColor(context.getResources().getColor(R.color.white));
            holder.titleView.setBackgroundColor(context.getResources().getColor(R.color.alpha_60_black));
            holder.playingView.setVisibility(View.GONE);
            holder.playStatusView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cm_music_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Stays null until setOnItemClickListener is called, and until then clicks are ignored.
     */
    public ItemClickListener itemClickListener;

    /**
     * 一个简单的item点击事件
     */
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public CycleLayout frame;
        public boolean highlighted = false;
        public TextView titleView;
        public TextView playingView;
        public ImageView posterView;
        public ImageView playStatusView;

        public ViewHolder(View itemView) {
            super(itemView);
            if (itemView instanceof CycleLayout) {
                this.frame = (CycleLayout) itemView;
            }
            this.titleView = itemView.findViewById(R.id.music_title);
            this.playingView = itemView.findViewById(R.id.music_playing);
            this.posterView = itemView.findViewById(R.id.music_poster);
            this.playStatusView = itemView.findViewById(R.id.music_play_status);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                // getLayoutPosition gives the row's position in the current layout, the same index
                // onBindViewHolder used for it.
                itemClickListener.onItemClick(v, getLayoutPosition());
            }
        }
    }
}
