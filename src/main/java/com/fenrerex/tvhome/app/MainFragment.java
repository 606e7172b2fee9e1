package com.fenrerex.tvhome.app;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenrerex.http.HttpManager;
import com.fenrerex.tvhome.mitvui.presenter.BlockAdapter;
import com.fenrerex.tvhome.model.Block;
import com.fenrerex.tvhome.presenter.BlockPresenterSelector;
import com.xiaomi.talvorix.stat.event.general.ContentKey;

import app.observer.BlockService;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * A home tab of rows (study, expand): the blocks of the tab's menu id from /api/edu/home.
 */
public class MainFragment extends PageWithLoaderFragment {
    private static final String TAG = "MainFragment";
    public static final String ARG_MENU_ID = "menu_id";
    private Disposable request;

    public static MainFragment newInstance(String menuId, ContentKey key) {
        MainFragment fragment = new MainFragment();
        Bundle args = new Bundle();
        args.putString(ARG_MENU_ID, menuId);
        fragment.setArguments(args);
        fragment.setContentKey(key);
        return fragment;
    }

    public String getMenuId() {
        return getArguments() != null ? getArguments().getString(ARG_MENU_ID) : null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getAdapter() == null && request == null) {
            loadPage();
        }
    }

    private void loadPage() {
        String menuId = getMenuId();
        request = HttpManager.getInstance().createService(BlockService.class)
                .requestHomeTabDataByMenuId(menuId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    request = null;
                    if (response.isSuccessful() && response.body() != null && isAdded()) {
                        showBlock(response.body());
                    } else {
                        Log.i(TAG, "loadPage: no page for menu " + menuId + ", code " + response.code());
                    }
                }, error -> {
                    request = null;
                    Log.e(TAG, "loadPage: menu " + menuId, error);
                });
    }

    public void showBlock(Block block) {
        setAdapter(new BlockAdapter(block, new BlockPresenterSelector(requireContext())));
    }

    @Override
    public void onDestroyView() {
        if (request != null) {
            request.dispose();
            request = null;
        }
        super.onDestroyView();
    }
}
