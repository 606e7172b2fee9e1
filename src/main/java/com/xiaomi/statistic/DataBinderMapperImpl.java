/*
 * Data binding mapper that contributes no layouts of its own, because its layout and tag tables
 * are empty. Both binder lookups only check whether a tag is required and then return null, and
 * every layout tag resolves to 0. Lookups are therefore served by the mappers listed as
 * dependencies.
 */
package com.xiaomi.statistic;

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
     * Empty table: SparseIntArray.get returns 0 for any missing key, so the tag checks below never
     * throw.
     */
    private static final SparseIntArray bindingsNeedingTag = new SparseIntArray(0);
    private static class LayoutIds {
        /**
         * Held in a nested class so the map is built only on first use; being empty, it makes
         * getLayoutId return 0 for every tag.
         */
        static final HashMap<String, Integer> layoutIds = new HashMap<>(0);
    }
    private static class BrIdNames {
        /**
         * Id 0 maps to "_all", the data binding key for every bindable property; any other id
         * yields null.
         */
        static final SparseArray<String> brIdNames = new SparseArray<>(1);
        static {
            brIdNames.put(0, "_all");
        }
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 6 matches the six dependent mappers added below, which the data binding
        // framework consults for layouts this mapper lacks.
        ArrayList<DataBinderMapper> arrayList = new ArrayList<DataBinderMapper>(6);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.miui.lib_common.DataBinderMapperImpl());
        arrayList.add(new com.xiaomi.businesslib.DataBinderMapperImpl());
        arrayList.add(new com.xiaomi.commonlib.DataBinderMapperImpl());
        arrayList.add(new com.xiaomi.feature.account.DataBinderMapperImpl());
        arrayList.add(new com.xiaomi.library.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int layoutId) {
        if (bindingsNeedingTag.get(layoutId) > 0 && view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] views, int layoutId) {
        // A null or empty array skips the check, so views[0] is read only when it exists.
        if (views != null && views.length != 0 && bindingsNeedingTag.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer layoutId = LayoutIds.layoutIds.get(tag);
        return layoutId != null ? layoutId.intValue() : 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return BrIdNames.brIdNames.get(id);
    }

}
