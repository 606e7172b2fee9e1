package com.miui.xm_base.old.fragment;

import presenter.BaseView;
import presenter.Model;

/**
 * 共性 Presenter
 */
public abstract class BasePresenter<V extends BaseView, M extends Model> extends presenter.BasePresenter<V, M> {

}
