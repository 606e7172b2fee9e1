/*
 * Renders the app list held by DownloadStatusManager as store rows, followed by one footer row
 * that shows the paging load state. The adapter keeps no list of its own: the item count, the view
 * types and each bound row all read DownloadStatusManager.getInstance().getAppInfos(). That means
 * rows change whenever that shared list changes. The footer always sits at the last position.
 * setLoadState redraws only that footer. Each app row's button text and progress bar come from the
 * AppInfo's downloadStatus and progress, and a tap on the button hands the package name to
 * AppDownloader.
 */
package com.xiaomi.origin.talvorix.parentcenter.view.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.miui.talvorix.R;
import com.xiaomi.origin.talvorix.parentcenter.manager.DownloadStatusManager;
import com.xiaomi.origin.talvorix.parentcenter.model.AppInfo;
import com.xiaomi.origin.talvorix.parentcenter.view.fragment.AppMarketFragment;

import java.util.List;

import app.context.ContextHolder;
import app.common.AppDownloader;
import app.common.IconUtils;

public class AppMarketAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The footer is always the last position, so notifying getItemCount() - 1 redraws only the
     * footer. With 5 apps that is position 5.
     */
    public void setLoadState(int loadState) {
        this.loadState = loadState;
        notifyItemChanged(getItemCount() - 1);
    }

    /**
     * A null list is ignored and nothing is redrawn. Otherwise the batch goes into the shared
     * manager list that backs every position, and the whole list is rebound.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setAppList(List<AppInfo> infos) {
        if (infos != null) {
            DownloadStatusManager.getInstance().addAppInfos(infos);
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AppViewHolder) {
            AppViewHolder appViewHolder = (AppViewHolder) holder;
            // Positions are used directly as indexes into the manager's list. This holds because
            // only the final position, the footer, lies past its end.
            AppInfo appInfo = DownloadStatusManager.getInstance().getAppInfos().get(position);
            appViewHolder.bind(appInfo);
        } else if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            // Visibility is reset first because holders are recycled. A footer that was GONE from
            // an earlier HIDDEN state must come back for the other states.
            holder.itemView.setVisibility(View.VISIBLE);
            switch (loadState) {
                case AppMarketFragment.HIDDEN:
                    holder.itemView.setVisibility(View.GONE);
                    break;
                case AppMarketFragment.LOADING:
                    holder.itemView.setVisibility(View.VISIBLE);
                    footerViewHolder.loadingText.setText(R.string.loading);
                    break;
                case AppMarketFragment.LOADING_FAILED:
                    holder.itemView.setVisibility(View.VISIBLE);
                    footerViewHolder.loadingText.setText(R.string.loading_failed);
                    break;
                // An unknown state leaves the footer visible, showing whatever text it had before.
                default:
                    break;
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0 is an app row. Any other type is the footer, which getItemViewType reports as 1.
        if (viewType == 0) {
            return new AppViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.market_app_item, parent, false));
        } else {
            FooterViewHolder footerViewHolder = new FooterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.loading_footer, parent, false));
            // The listener is attached only when the footer holder is created.
            // setFooterClickListener must therefore run before the RecyclerView first builds a
            // footer, or that footer never reacts to taps.
            if (this.footerClickListener != null) {
                footerViewHolder.loadingText.setOnClickListener(this.footerClickListener);
            }
            return footerViewHolder;
        }
    }

    static class AppViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView nameView;
        public final TextView introView;
        public final TextView button;
        public ProgressBar progressBar;


        public AppViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            nameView = itemView.findViewById(R.id.name);
            introView = itemView.findViewById(R.id.intro_word);
            button = itemView.findViewById(R.id.button);
            progressBar = itemView.findViewById(R.id.progress);
        }

        @SuppressLint("SetTextI18n")
        public void bind(AppInfo appInfo) {
            IconUtils.loadIcon(icon, appInfo, false);

            nameView.setText(appInfo.displayName);
            introView.setText(appInfo.introWord);
            // Statuses 2, 3 and 7 show the bar with a percentage in the button: 0, the current
            // progress, and 100. Status 5 keeps the bar at the current progress with the paused
            // label. Statuses 1, 4, 6 and 9 hide the bar and show a fixed label.
            switch (appInfo.downloadStatus) {
                case 2:
                    progressBar.setProgress(0, true);
                    progressBar.setVisibility(View.VISIBLE);
                    button.setText(ContextHolder.getContext().getString(R.string.btn_progress, 0));
                    break;
                case 3:
                    progressBar.setProgress(appInfo.progress, true);
                    progressBar.setVisibility(View.VISIBLE);
                    button.setText(ContextHolder.getContext().getString(R.string.btn_progress, appInfo.progress));
                    break;
                case 1:
                    progressBar.setVisibility(View.GONE);
                    button.setText(R.string.btn_pending);
                    break;
                case 4:
                case 6:
                    progressBar.setVisibility(View.GONE);
                    button.setText(R.string.btn_retry);
                    break;
                // Status 8 changes neither the bar nor the button text, so both keep what this
                // recycled holder showed last.
                case 8:
                    break;
                case 5:
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(appInfo.progress, true);
                    button.setText(R.string.btn_paused);
                    break;
                case 9:
                    progressBar.setVisibility(View.GONE);
                    button.setText(R.string.btn_installing);
                    break;
                case 7:
                    progressBar.setProgress(100, true);
                    progressBar.setVisibility(View.VISIBLE);
                    button.setText(ContextHolder.getContext().getString(R.string.btn_progress, 100));
                    break;
                // Any other status hides the bar. The button says launch if the package manager
                // has a launch intent for the package, otherwise install.
                default:
                    if (ContextHolder.getContext().getPackageManager().getLaunchIntentForPackage(appInfo.packageName) != null) {
                        button.setText(R.string.btn_launch);
                    } else {
                        button.setText(R.string.btn_install);
                    }
                    progressBar.setVisibility(View.GONE);
                    break;

            }
            // The click listener is set again on every bind so that it captures this row's AppInfo
            // and not the one the recycled holder showed earlier.
            button.setOnClickListener(v -> onButtonClick(appInfo, v));
        }

        private void onButtonClick(AppInfo appInfo, View view) {
            // The call does not depend on downloadStatus. Every button tap goes through
            // openOrDownloadApp with the package name.
            AppDownloader.openOrDownloadApp(itemView.getContext(), appInfo.packageName);
        }
    }

    /**
     * This holds one of AppMarketFragment's HIDDEN, LOADING or LOADING_FAILED values. It starts at
     * 0, which is HIDDEN.
     */
    private int loadState;

    public int getLoadState() {
        return loadState;
    }

    private View.OnClickListener footerClickListener;

    public void setFooterClickListener(View.OnClickListener footerClickListener) {
        this.footerClickListener = footerClickListener;
    }

    static class FooterViewHolder extends RecyclerView.ViewHolder {
        public final TextView loadingText;

        public FooterViewHolder(@NonNull View itemView) {
            super(itemView);
            loadingText = itemView.findViewById(R.id.text);
        }
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the footer. An empty manager list still yields one item, the footer.
        return DownloadStatusManager.getInstance().getAppInfos().size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 apps the count is 4, so only position 3 satisfies 3 + 1 == 4 and becomes the
        // footer.
        if (position + 1 == getItemCount()) {
            return 1;
        }
        return 0;
    }
}
