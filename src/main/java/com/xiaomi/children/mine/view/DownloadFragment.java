/*
 * Hosts the download screen, which has a single audio tab and a toolbar that switches between a
 * normal mode and an edit mode for deleting downloads. Toolbar clicks change button visibility
 * locally and post a DownloadUpdateEvent that names the action. Incoming DownloadUpdateNumEvent
 * counts update the delete label and the select-all state, and DownloadVisibilityEvent types
 * choose which buttons are shown. allSelect holds the select-all state and is set both by clicks
 * and by incoming counts.
 */
package com.xiaomi.children.mine.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.xiaomi.businesslib.view.MyViewPager;
import com.xiaomi.businesslib.view.tablayoutext.TabLayoutExt;
import com.xiaomi.children.mine.event.DownloadUpdateEvent;
import com.xiaomi.children.mine.event.DownloadUpdateNumEvent;
import com.xiaomi.children.mine.event.DownloadVisibilityEvent;
import com.xiaomi.children.vip.viewmodel.VipModel;
import com.xiaomi.kidspace.R;

import java.util.ArrayList;
import java.util.List;

import params.TrackParamsBuilder;

public class DownloadFragment extends MediaTabFragment {
    /**
     * Tab strip; hidden when the view is created and again by each mode switch.
     */
    @BindView(R.id.tab_layout)
    TabLayoutExt rbTabLayout;
    @BindView(R.id.rbDowloadManager)
    TextView rbDowloadManager;
    @BindView(R.id.rbDelete)
    TextView rbDelete;
    @BindView(R.id.rbCancle)
    TextView rbCancle;
    @BindView(R.id.rbSelectAll)
    TextView rbSelectAll;
    //判断当前是否为全选状态
    boolean allSelect;
    /**
     * Returned by the bind in onViewCreated and released in onDestroyView.
     */
    private Unbinder unbinder;

    @SuppressLint("StringFormatMatches")
    public void observeEvents() {
        // Both observers use the view's lifecycle owner, so they stop when the view is destroyed
        // and must be registered after the view exists.
        LiveEventBus.get(DownloadUpdateNumEvent.class).observe(getViewLifecycleOwner(), this::onDeleteNumChanged);
        LiveEventBus.get(DownloadVisibilityEvent.class).observe(getViewLifecycleOwner(), downloadVisibilityEvent -> {
            // Type 1 hides all four toolbar buttons, 2 shows all four, 0 shows only the manage
            // button; any other value changes nothing.
            if (downloadVisibilityEvent.type == 1) {
                rbSelectAll.setVisibility(View.INVISIBLE);
                rbDelete.setVisibility(View.INVISIBLE);
                rbCancle.setVisibility(View.INVISIBLE);
                rbDowloadManager.setVisibility(View.INVISIBLE);
            } else if (downloadVisibilityEvent.type == 2) {
                rbSelectAll.setVisibility(View.VISIBLE);
                rbDelete.setVisibility(View.VISIBLE);
                rbCancle.setVisibility(View.VISIBLE);
                rbDowloadManager.setVisibility(View.VISIBLE);
            } else if (downloadVisibilityEvent.type == 0) {
                rbDowloadManager.setVisibility(View.VISIBLE);
            }

        });
    }


    @Override
    protected String getPageId() {
        return "115.4.4.1.9367";
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // A page view is tracked each time the fragment leaves view, with the user's membership
        // and free-card states.
        trackPageView();
    }

    private void trackPageView() {
        new TrackParamsBuilder()
                .putBelongPage("下载")
                .putIsVip(VipModel.getInstance().getChildVipState())
                .putIsFreecard(VipModel.getInstance().getFreeCardState())
                .trackEvent("page_view");
    }

    //处理编辑完成和普通状态下所隐藏显示的控件
    @OnClick({R.id.rbCancle, R.id.rbDowloadManager, R.id.rbSelectAll, R.id.rbDelete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Leaving edit mode brings back the manage button, resets the delete label and the
            // select-all state, and posts the exit-edit action.
            case R.id.rbCancle:
                rbSelectAll.setVisibility(View.INVISIBLE);
                rbDelete.setVisibility(View.INVISIBLE);
                rbCancle.setVisibility(View.INVISIBLE);
                rbDowloadManager.setVisibility(View.VISIBLE);
                rbTabLayout.setVisibility(View.INVISIBLE);
                rbDelete.setText(R.string.guardian_delete);
                //点击完成后，设置为非全选状态
                allSelect = false;
                updateSelectAllText();
                LiveEventBus.get(DownloadUpdateEvent.class).post(new DownloadUpdateEvent(DownloadUpdateEvent.exitEdit));
                break;
            case R.id.rbDowloadManager:
                rbTabLayout.setVisibility(View.INVISIBLE);
                rbDowloadManager.setVisibility(View.INVISIBLE);
                rbCancle.setVisibility(View.VISIBLE);
                rbSelectAll.setVisibility(View.VISIBLE);
                rbDelete.setVisibility(View.VISIBLE);
                // Delete stays disabled until a count event reports at least one selected item.
                rbDelete.setEnabled(false);
                rbDelete.setText(R.string.guardian_delete);
                LiveEventBus.get(DownloadUpdateEvent.class).post(new DownloadUpdateEvent(DownloadUpdateEvent.enterEdit));
                break;
            case R.id.rbSelectAll:
                //对全选状态进行切换
                allSelect = !allSelect;
                //根据目前的全选状态对文字进行更改
                updateSelectAllText();
                // The posted event carries no selected or cleared flag, only the action; allSelect
                // has already been toggled locally.
                LiveEventBus.get(DownloadUpdateEvent.class).post(new DownloadUpdateEvent(DownloadUpdateEvent.selectAll));
                break;
            case R.id.rbDelete:
                // This fragment only posts the action and deletes nothing itself.
                LiveEventBus.get(DownloadUpdateEvent.class).post(new DownloadUpdateEvent(DownloadUpdateEvent.delete));
                break;
            default:
                break;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        rbTabLayout.setVisibility(View.INVISIBLE);
        // The manage button starts hidden and appears on a visibility event of type 0 or 2, on
        // cancel, or on a negative count.
        rbDowloadManager.setVisibility(View.INVISIBLE);
        allSelect = false;
        observeEvents();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    protected ViewPager getViewPager() {
        // Needs the view to exist; swiping between tabs is turned off, and the pager is also
        // stored in viewPager3.
        MyViewPager viewPager = getView().findViewById(R.id.viewpager_d);
        //设置ViewPager禁止左右滑
        viewPager.setCanScroll(false);
        viewPager3 = viewPager;
        return viewPager;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_dowload_tab;
    }

    @Override
    protected List<String> getTitles() {
        // A single tab title, for audio downloads.
        List<String> titles = new ArrayList<>(1);
        titles.add("音频");
        return titles;
    }

    @Override
    protected List<Fragment> getFragments() {
        // A single fragment, the audio download list.
        List<Fragment> fragments = new ArrayList<>(1);
        fragments.add(AudioDowloadFragment.newInstance());
        return fragments;
    }

    @Override
    protected int getPageLimit() {
        return currentTabIndex;
    }

    private void onDeleteNumChanged(DownloadUpdateNumEvent deleteNumBean) {
        int deleteNum = deleteNumBean.deleNum;
        // A negative count puts the toolbar back in normal mode, as if editing had ended.
        if (deleteNum < 0) {
            rbDelete.setText(R.string.guardian_delete);
            rbDelete.setEnabled(false);
            rbSelectAll.setVisibility(View.INVISIBLE);
            rbDelete.setVisibility(View.INVISIBLE);
            rbCancle.setVisibility(View.INVISIBLE);
            rbTabLayout.setVisibility(View.INVISIBLE);
            rbDowloadManager.setVisibility(View.VISIBLE);
        } else {
            if (deleteNum > 0) {
                // A positive count goes into the label, so 3 selected formats delete_num with 3,
                // and enables delete; zero shows the plain label and disables it.
                rbDelete.setText(getString(R.string.delete_num, deleteNum));
            } else {
                rbDelete.setText(R.string.guardian_delete);
            }
            rbDelete.setEnabled(deleteNumBean.deleNum > 0);
            // Everything counts as selected when the two counts match, for example 5 of 5; 0 of 0
            // also sets select-all.
            allSelect = deleteNumBean.sumNum == deleteNumBean.deleNum;
            updateSelectAllText();
        }
    }

    //根据全选状态更新“全选”按钮文字
    private void updateSelectAllText() {
        // The label offers to cancel select-all while everything is selected and to select all
        // otherwise.
        if (allSelect) {
            rbSelectAll.setText(R.string.guardian_select_all_cancel);
        } else {
            rbSelectAll.setText(R.string.guardian_select_all);
        }
    }
}
