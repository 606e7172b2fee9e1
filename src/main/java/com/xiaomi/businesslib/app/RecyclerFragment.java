/*
 * Base fragment whose whole view is one RecyclerView created in code and kept across view
 * recreation. After the view exists, setupRecyclerView installs the layout manager, adapter and
 * item decoration from the ListViewHost methods, then onViewReady runs for subclasses.
 * afterActivityCreated is a separate hook, called from onSupportInitialize.
 */
package com.xiaomi.businesslib.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.media.ListViewHost;

public abstract class RecyclerFragment extends AppFragment implements View.OnClickListener, ListViewHost {
    protected BaseQuickAdapter adapter;
    protected RecyclerView recyclerView;
    private RecyclerView.ItemDecoration addedItemDecoration;

    /**
     * Safe to call again: a null adapter keeps the previous one, and the decoration added last
     * time is removed first, so decorations do not pile up.
     */
    public void setupRecyclerView() {
        if (getLayoutManager() != null) {
            recyclerView.setLayoutManager(getLayoutManager());
        }
        BaseQuickAdapter adapter = getAdapter();
        if (adapter != null) {
            this.adapter = adapter;
            recyclerView.setAdapter(adapter);
            this.adapter.bindToRecyclerView(recyclerView);
        }

        if (addedItemDecoration != null) {
            recyclerView.removeItemDecoration(addedItemDecoration);
        }
        RecyclerView.ItemDecoration itemDecoration = getItemDecoration();
        addedItemDecoration = itemDecoration;
        if (itemDecoration != null) {
            recyclerView.addItemDecoration(itemDecoration);
        }

    }

    @Override
    public void onSupportInitialize(@Nullable Bundle savedInstanceState) {
        super.onSupportInitialize(savedInstanceState);
        afterActivityCreated();
    }

    public void afterActivityCreated() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reused when already made, so a recreated view returns the same RecyclerView with its
        // earlier state.
        if (recyclerView == null) {
            recyclerView = new RecyclerView(container.getContext());
        }
        return recyclerView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on every view creation, including when the RecyclerView is reused, so the current
        // adapter and decoration are installed again.
        setupRecyclerView();
        onViewReady();
    }

    public void onViewReady() {
    }

    @Override
    public void onClick(View v) {

    }
}
