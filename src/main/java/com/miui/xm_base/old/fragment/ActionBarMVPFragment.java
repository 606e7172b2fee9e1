/*
 * Base for list pages that pair a presenter with a tappable search header on the hosting
 * AppAndCategoryActivity. onCreate builds and attaches the presenter and registers with
 * SearchModeNotifier; onDestroy undoes both. onViewCreated sets up a vertical list and a header
 * whose tap starts an action mode. That mode shows the activity's search fragment, forwards typed
 * text to it and locks the view pager; ending the mode clears the search, hides that fragment and
 * unlocks paging. update ends the mode on an "exit_search_mode" notice, but only in the page
 * currently shown, matched through getPageType.
 */
package com.miui.xm_base.old.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miui.xm_base.R;
import com.miui.xm_base.old.activity.AppAndCategoryActivity;
import com.miui.xm_base.old.adapter.BaseAdapter;
import com.miui.xm_base.old.oldBase.BaseListFragment;

import presenter.BasePresenter;
import presenter.BaseView;

import java.util.Observable;
import java.util.Observer;

import miuix.appcompat.app.AppCompatActivity;
import miuix.view.i_2;

public abstract class ActionBarMVPFragment<P extends BasePresenter, T extends BaseAdapter> extends BaseListFragment<T> implements BaseView, Observer {
    protected P presenter;
    protected View headerView;
    protected View loadingView;
    /**
     * Set by startActionMode2 and stays null until the header is first tapped or when no activity
     * is attached.
     */
    protected i_2 actionMode;

    /**
     * Only afterTextChanged does work. It trims the text, so "  maps " is searched as "maps". It
     * does nothing while the activity is gone or has no search fragment yet.
     */
    private TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (getAppActivity() == null) return;
            AppCateSearchFragment fragment = ((AppAndCategoryActivity) getAppActivity()).getSearchFragment();
            if (fragment == null) return;
            String keyword = s.toString().trim();
            search(keyword);
        }
    };

    /**
     * Reached from afterTextChanged only after that method has found a search fragment, so this
     * forwards the keyword directly.
     */
    private void search(String keyword) {
        if (getAppActivity() == null) return;
        ((AppAndCategoryActivity) getAppActivity()).getSearchFragment().search(keyword);
    }

    protected void hideLoading() {
        // The visibility check keeps repeated calls from setting GONE again once the view is
        // already hidden.
        if (loadingView != null && loadingView.getVisibility() != View.GONE) {
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Drives the whole search session: onCreateActionMode wires the search UI in, and
     * onDestroyActionMode tears it down in the reverse order.
     */
    private i_2.b actionModeCallback = new i_2.b() {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            // The mode is cast to i_2 and given the header view, the list and the search
            // fragment's view before the watcher is attached.
            i_2 amMode = (i_2) mode;
            amMode.f(headerView);
            amMode.b(recyclerView);
            // Returning false from onCreateActionMode makes the framework abort starting the mode,
            // which happens here when the fragment has lost its activity.
            if (getAppActivity() == null) return false;
            AppCateSearchFragment fragment = ((AppAndCategoryActivity) getAppActivity()).showSearchFragment();
            if (fragment != null) {
                amMode.i(fragment.getView());
                fragment.hideList();
            }
            // Added here and removed in onDestroyActionMode, so repeated search sessions don't
            // stack watchers on the same field.
            amMode.h().addTextChangedListener(searchWatcher);
            ((AppAndCategoryActivity) getAppActivity()).setViewPagerDraggable(false);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return true;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            return true;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            ((i_2) mode).h().removeTextChangedListener(searchWatcher);
            if (getAppActivity() == null) return;
            AppCateSearchFragment fragment = ((AppAndCategoryActivity) getAppActivity()).getSearchFragment();
            if (fragment != null) {
                // Searching for "" clears the results before the fragment is hidden, so the next
                // session starts empty.
                fragment.search("");
            }
            ((AppAndCategoryActivity) getAppActivity()).setSearchFragmentVisible(false);
            ((AppAndCategoryActivity) getAppActivity()).hideSearchFragment();
            ((AppAndCategoryActivity) getAppActivity()).setViewPagerDraggable(true);
        }
    };

    public void startActionMode2(i_2.b callback) {
        if (getAppActivity() != null) {
            // The result of startActionMode is cast and stored, and onDestroyActionMode and update
            // later act on that stored mode.
            actionMode = (i_2)getAppActivity().startActionMode(callback);
        }
    }

    /**
     * May return null; onCreate and onDestroy both skip the presenter in that case.
     */
    protected abstract P createPresenter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        // Paired with deleteObserver in onDestroy. Without that call the notifier would keep the
        // destroyed fragment and keep calling update on it.
        SearchModeNotifier.getInstance().addObserver(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
        SearchModeNotifier.getInstance().deleteObserver(this);
    }

    @Override
    public void onViewCreated(View view, @androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadingView = view.findViewById(R.id.id_loading_view);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        if (getAppActivity() != null) {
            // Predictive item animations are switched off for this list.
            LinearLayoutManager layoutManager = new LinearLayoutManager(getAppActivity()) {
                @Override
                public boolean supportsPredictiveItemAnimations() {
                    return false;
                }
            };
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
        }
        // Looked up by the miuix nested-header id; its child android.R.id.input gets the search
        // hint.
        headerView = view.findViewById(miuix.nestedheader.R.id.header_view);
        if (getAppActivity() != null) {
            ((TextView) headerView.findViewById(android.R.id.input)).setHint(getActivity().getString(R.string.search_app_name));
        }
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActionMode2(actionModeCallback);

            }
        });
        // INVISIBLE keeps the header's space in the layout. Subclasses reveal it once data
        // arrives, as AppRestrictionSubFragment.showEntries does.
        headerView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void update(java.util.Observable o, Object arg) {
        if (!(arg instanceof String)) {
            return;
        }
        switch ((String) arg) {
            case "exit_search_mode":
                AppCompatActivity activity = getAppActivity();
                if (!(activity instanceof AppAndCategoryActivity)) {
                    return;
                }
                AppAndCategoryActivity myActivity = (AppAndCategoryActivity) activity;
                int currentPage = myActivity.getCurrentPage();
                // Every page fragment observes the same notifier, so only the page whose type
                // matches the current pager page finishes its mode. For example, with page 1
                // shown, a fragment whose page type is 0 returns here.
                if (currentPage != getPageType()) {
                    return;
                }
                if (actionMode != null) {
                    ((ActionMode) actionMode).finish();
                }
                break;
        }
    }

    /**
     * Defaults to 0; subclasses override it so that update can tell pages apart.
     */
    public int getPageType() {
        return 0;
    }
}
