/*
 * Ties a presenter to the list fragment's lifecycle: onCreate builds it through createPresenter
 * and attaches this fragment as its view, and onDestroy detaches it. A null presenter is allowed
 * and is skipped at both points.
 */
package com.miui.xm_base.old.oldBase;

import android.os.Bundle;

import com.miui.xm_base.old.adapter.BaseAdapter;

import presenter.BasePresenter;
import presenter.BaseView;

public abstract class BaseMVPFragment<P extends BasePresenter, T extends BaseAdapter> extends BaseListFragment<T> implements BaseView {

    protected P presenter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created after super.onCreate, so the presenter exists before the view is created and
        // initData runs.
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    protected abstract P createPresenter();
}
