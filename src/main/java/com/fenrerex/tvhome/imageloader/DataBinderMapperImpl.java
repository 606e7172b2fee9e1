/*
 * Answers data binding lookups for a module that declares no bound layouts of its own. Every
 * layout and tag lookup falls through to defaults, and collectDependencies hands the framework the
 * androidx base adapters mapper to query as well.
 */
package com.fenrerex.tvhome.imageloader;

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
     * Layout id to tag flag. It is created empty, so get() returns its default 0 for any id.
     */
    private static final SparseIntArray viewsRequiringTag;

    static {
        viewsRequiringTag = new SparseIntArray(0);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // With the empty table, tag is 0, so the check is skipped and null is returned.
        int tag = viewsRequiringTag.get(layoutId);
        if (tag > 0) {
            Object objTag = view.getTag();
            if (objTag == null) throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // The map is empty, so any non-null tag also resolves to 0.
        Integer tmpVal = LayoutIds.layoutIds.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
        int tag = viewsRequiringTag.get(layoutId);
        if (tag > 0) {
            Object objTag = views[0].getTag();
            if (objTag == null) throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Only id 0 is registered, as "_all". SparseArray.get returns null for any other id.
        String tmpVal = BrIdNames.names.get(localId);
        return tmpVal;
    }

    private static class BrIdNames {
        static final SparseArray<String> names = new SparseArray<String>(1);

        static {
            names.put(0, "_all");
        }
    }

    private static class LayoutIds {
        static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
    }
}
