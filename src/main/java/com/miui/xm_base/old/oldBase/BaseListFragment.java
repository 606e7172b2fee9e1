/*
 * Adds a vertical list to the base fragment by supplying a fixed list layout. In onViewCreated it
 * finds the list view, gives it a linear layout manager and the adapter from createAdapter, and
 * only then calls super. Because super runs last, recyclerView and adapter are already set when
 * initView and initData run.
 */
package com.miui.xm_base.old.oldBase;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.miui.xm_base.R;
import com.miui.xm_base.old.adapter.BaseAdapter;

import miuix.recyclerview.widget.RecyclerView;

public abstract class BaseListFragment<T extends BaseAdapter> extends BaseFragment {

    protected RecyclerView recyclerView;
    protected T adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragemnt_base_list;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        recyclerView = view.findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(s0(), RecyclerView.VERTICAL, false));
        // Called on every view creation, so a recreated view gets a new adapter instance.
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
        super.onViewCreated(view, savedInstanceState);
    }

    protected abstract T createAdapter();
}
