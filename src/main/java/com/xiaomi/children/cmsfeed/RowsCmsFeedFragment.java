/*
 * Feed fragment for RowsCmsFeedActivity that adds page-view tracking, host background handling and
 * back handling to CmsFeedFragment. onAttach keeps the host activity so later background and
 * finish calls can reach it. A page_view event is sent after the first page loads and again on
 * each resume.
 */
package com.xiaomi.children.cmsfeed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.xiaomi.businesslib.beans.BlockBean;
import com.xiaomi.children.vip.viewmodel.VipModel;
import com.xiaomi.kidspace.R;

import params.TrackParamsBuilder;

public class RowsCmsFeedFragment extends CmsFeedFragment {
    private RowsCmsFeedActivity activity;
    private boolean recalRows = true;

    /**
     * Stores every launch value in the argument Bundle so it survives fragment recreation; asset
     * id and title go in through putFeedArgs.
     */
    public static RowsCmsFeedFragment newInstance(int rows, String apiUrl, boolean recalRows, String title, String asstId, int userMode, String targetUrl) {
        RowsCmsFeedFragment fragment = new RowsCmsFeedFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("extra_filter-rows", rows);
        bundle.putString("feed_api", apiUrl);
        bundle.putBoolean("extra_recal_rows", recalRows);
        bundle.putInt("EXTRA_USE_MODE", userMode);
        bundle.putString("target_url", targetUrl);
        putFeedArgs(bundle, asstId, title);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected void readArguments(Bundle bundle) {
        super.readArguments(bundle);

        // A missing flag defaults to true, matching the field's initial value.
        recalRows = bundle.getBoolean("extra_recal_rows", true);
    }

    @Override
    protected void onFirstPageLoaded() {
        super.onFirstPageLoaded();
        reportPageView();
    }

    @Override
    protected void onBackgroundLoaded(String urlBg) {
        // activity is only set in onAttach, and only when the host is a RowsCmsFeedActivity.
        activity.setBackground(urlBg);
        setTitleColor(getResources().getColor(R.color.color_FFFFFF));
    }

    private void reportPageView() {
        BlockBean blockBean = getHeaderBlock();
        // Without a loaded header block nothing is reported, so a resume before the first page
        // arrives sends no event.
        if (blockBean != null) {
            new TrackParamsBuilder()
                    .putBelongPage("专题页").putAssetId(blockBean.id).putAssetName(blockBean.title)
                    .putIsVip(VipModel.getInstance().getVipState()).putNumber("vip_type", VipModel.getInstance().getVipType())
                    .trackEvent("page_view");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof RowsCmsFeedActivity) {
            activity = (RowsCmsFeedActivity) context;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        reportPageView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setBackToStartView((LottieAnimationView) getView().findViewById(R.id.back_to_start_view));
    }

    @Override
    public boolean onBackPressedSupport() {
        // The superclass result is ignored: back always finishes the host activity and returns
        // true, so the press counts as handled.
        super.onBackPressedSupport();

        activity.finish();
        return true;
    }

    @Override
    protected String getClickPageId() {
        return "115.9.0.1.2971";
    }

    @Override
    protected String getExposePageId() {
        return "115.9.0.1.2780";
    }
}
