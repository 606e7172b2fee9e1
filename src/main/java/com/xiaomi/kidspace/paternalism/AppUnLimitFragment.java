/*
 * Screen for choosing which child-visible apps go into WhiteListManager's unlimited list.
 * setupContent gets the app list from AppDeskViewModel, and each time that LiveData emits,
 * showAppList filters it, marks entries already in the unlimited list and builds a new adapter.
 * When the fragment pauses, the adapter's current unlimited package names are written back to
 * WhiteListManager, so changes made in the list are stored on leaving or backgrounding the screen.
 */
package com.xiaomi.kidspace.paternalism;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.xiaomi.children.databinding.FragmentAppUnlimitBinding;
import com.xiaomi.kidspace.App.viewmodel.AppDeskViewModel;
import com.xiaomi.kidspace.R;
import com.xiaomi.kidspace.paternalism.adapter.AppUnLimitAdapter;
import com.xiaomi.kidspace.paternalism.database.AppInfoUiEntity;
import com.xiaomi.kidspace.personal.PersonalBaseFragment;
import com.xiaomi.origin.talvorix.parentcenter.manager.WhiteListManager;

import java.util.ArrayList;
import java.util.List;

import utils.NumberUtil;

public class AppUnLimitFragment extends PersonalBaseFragment {

    private FragmentAppUnlimitBinding binding3;
    private AppDeskViewModel viewModel;
    private AppUnLimitAdapter adapter;

    @Override
    protected boolean isBackButtonEnabled() {
        return true;
    }

    @NonNull
    @Override
    public View createContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        binding3 = FragmentAppUnlimitBinding.inflate(inflater, container, false);
        return binding3.getRoot();
    }

    @Override
    public void setupContent() {
        viewModel = new ViewModelProvider(this).get(AppDeskViewModel.class);
        // The desktop data request is started only on Android 10 (API 29) and above; on older
        // versions nothing here starts it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            viewModel.requestAppDesktopData();
        }
        binding3.rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Observed with the fragment as owner, so showAppList runs for each new list while the
        // fragment is at least started.
        viewModel.getAppList().observe(this, this::showAppList);
    }

    @Override
    public void onPause() {
        // Runs before super.onPause and stores the choices held by the adapter most recently built
        // in showAppList.
        WhiteListManager.setUnLimitApps(adapter.getUnLimitPackageNames());
        super.onPause();
    }

    private void showAppList(final ArrayList<AppInfoUiEntity> appList) {
        final List<AppInfoUiEntity> visibleAppList = new ArrayList<>();
        // Read once per emission, so marks match the stored list at that moment; changes in an
        // earlier adapter that were not yet saved in onPause are not carried over.
        final List<String> unLimitApps = WhiteListManager.getUnLimitApps();
        appList.forEach(appInfoUiEntity -> collectVisibleApp(unLimitApps, visibleAppList, appInfoUiEntity));
        adapter = new AppUnLimitAdapter(visibleAppList);
        binding3.rvList.setAdapter(adapter);
        // The empty view is shown when the list is empty and hidden again when a later list is
        // not empty.
        if (visibleAppList.isEmpty()){
            binding3.emptyGroup.setVisibility(View.VISIBLE);
        } else {
            binding3.emptyGroup.setVisibility(View.GONE);
        }
    }

    // Adds apps visible to the child, marking those already in the unlimited list
    private void collectVisibleApp(List<String> unLimitApps, List<AppInfoUiEntity> visibleAppList,
            AppInfoUiEntity appInfoUiEntity) {
        // Skips apps not visible to the child, entries failing the NumberUtil.isEmpty check on the
        // package name, and the entry whose package name equals the app_management string; the
        // isEmpty check runs before equals is called.
        if (appInfoUiEntity.getChildVisible() && !NumberUtil.isEmpty(appInfoUiEntity.getPackageName()) && !appInfoUiEntity.getPackageName().equals(getString(R.string.app_management))) {
            appInfoUiEntity.setUnLimit(unLimitApps.contains(appInfoUiEntity.getPackageName()));
            visibleAppList.add(appInfoUiEntity);
        }
    }

    @Override
    protected boolean isAccountViewEnabled() {
        return false;
    }

    @NonNull
    @Override
    public String getTitle() {
        return "设置不受限应用";
    }
}
