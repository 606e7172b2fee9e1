/*
 * Shows the list carried by the MoreInfoEntity passed in the "entity" argument. initData reads it
 * and hands entity.list to the adapter, so both the arguments and that entity must be present
 * before the view loads.
 */
package com.miui.xm_base.old.fragment;

import android.os.Bundle;
import android.view.View;

import com.miui.xm_base.old.adapter.CategoryListAdapter;
import com.miui.xm_base.old.model.MoreInfoEntity;
import com.miui.xm_base.old.oldBase.BaseListFragment;

public class CategoryListFragment extends BaseListFragment<CategoryListAdapter>{

    @Override
    protected void initData() {
        Bundle arguments = getArguments();
        MoreInfoEntity entity = arguments.getParcelable("entity");
        adapter.setData(entity.list);
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected CategoryListAdapter createAdapter() {
        return new CategoryListAdapter(activity, null);
    }
}
