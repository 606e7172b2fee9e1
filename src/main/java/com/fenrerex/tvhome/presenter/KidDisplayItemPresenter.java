package com.fenrerex.tvhome.presenter;

import com.fenrerex.tvhome.mitvui.presenter.DisplayItemPresenter;

/**
 * The kids' card; it shows an item like DisplayItemPresenter.
 */
public class KidDisplayItemPresenter extends DisplayItemPresenter {
}
