/*
 * Data binding mapper for the account module, declaring no layouts: its ID tables are empty except
 * for binding resource 0, so every lookup returns its default. collectDependencies lists the
 * mappers of five other modules. Since tagRequiredIds is empty, the tag checks in both
 * getDataBinder overloads never trigger and each returns null.
 */
package com.xiaomi.feature.account;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Empty, so get returns 0 for every layout ID and no layout demands a tag.
     */
    private static final SparseIntArray tagRequiredIds = new SparseIntArray(0);

    /**
     * Lazy holder: brIds is built on the first convertBrIdToString call.
     */
    private static class BrIdHolder {
        static final SparseArray<String> brIds = new SparseArray<>(1);

        static {
            brIds.put(0, "_all");
        }

        private BrIdHolder() {
        }
    }

    private static class LayoutIdHolder {
        static final HashMap<String, Integer> layoutIds = new HashMap<>(0);

        private LayoutIdHolder() {
        }
    }

    @Override // androidx.databinding.DataBinderMapper
    public List<DataBinderMapper> collectDependencies() {
        // Five entries, matching the initial capacity.
        ArrayList arrayList = new ArrayList(5);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.miui.lib_common.DataBinderMapperImpl());
        arrayList.add(new com.xiaomi.businesslib.DataBinderMapperImpl());
        arrayList.add(new com.xiaomi.commonlib.DataBinderMapperImpl());
        arrayList.add(new com.xiaomi.library.DataBinderMapperImpl());
        return arrayList;
    }

    @Override // androidx.databinding.DataBinderMapper
    public String convertBrIdToString(int i) {
        // Returns "_all" for 0 and null for any other ID.
        return BrIdHolder.brIds.get(i);
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int i) {
        int i2 = tagRequiredIds.get(i);
        if (i2 > 0 && view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        switch (i2) {
            default:
                return null;
        }
    }

    @Override // androidx.databinding.DataBinderMapper
    public int getLayoutId(String str) {
        Integer num;
        // Short-circuits on null before the map lookup; a miss also yields 0.
        if (str == null || (num = LayoutIdHolder.layoutIds.get(str)) == null) {
            return 0;
        }
        return num.intValue();
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] viewArr, int i) {
        // Checks only the first view's tag, and only for layouts flagged in tagRequiredIds.
        if (viewArr == null || viewArr.length == 0 || tagRequiredIds.get(i) <= 0 || viewArr[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }
}
