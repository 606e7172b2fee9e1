/*
 * Lets a presenter push a list of entities to a screen for display.
 */
package com.miui.xm_base.old.fragment;

import com.miui.xm_base.old.oldBase.BaseEntity;

import java.util.List;

import presenter.BaseView;

public interface UsageListView
        extends BaseView {

    void showEntries(List<BaseEntity> entries);
}
