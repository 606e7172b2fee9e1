/*
 * Hosts a FilterVideosFragment, handing it the goals id and name taken from the launching intent
 * and placing it in the base layout's content container. Each resume sends a page-view event
 * tagged with the page name and the child VIP and free-card states read from VipModel.
 */
package com.xiaomi.children.search.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.xiaomi.businesslib.app.AppActivity;
import com.xiaomi.children.search.fragment.FilterVideosFragment;
import com.xiaomi.children.vip.viewmodel.VipModel;
import com.xiaomi.kidspace.R;

import params.TrackParamsBuilder;

public class FilterVideosActivity extends AppActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String goalsId = intent.getStringExtra("goals_id");
        String goalsName = intent.getStringExtra("goals_name");
        // A fresh fragment is built on every onCreate, including recreation. The replace below
        // swaps out any fragment already sitting in the container.
        Fragment fragment = new FilterVideosFragment();
        Bundle bundle = new Bundle();
        bundle.putString("goals_id", goalsId);
        bundle.putString("goals_name", goalsName);
        fragment.setArguments(bundle);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fl_content_base, fragment);
        // Commits synchronously, so the fragment is attached before onCreate returns. It does not
        // throw if the state was already saved.
        fragmentTransaction.commitNowAllowingStateLoss();
    }

    private void reportPageView() {
        new TrackParamsBuilder()
                .putBelongPage("培养目标列表")
                .putIsVip(VipModel.getInstance().getChildVipState())
                .putIsFreecard(VipModel.getInstance().getFreeCardState())
                .trackEvent("page_view");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, so returning to this screen counts as another page view.
        reportPageView();
    }
}
