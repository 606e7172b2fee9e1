/*
 * Provides this module's data-binding lookups and lists four other modules' mappers as
 * dependencies. The module holds no bindings of its own. Its tag table is empty, so both
 * getDataBinder overloads return null. getLayoutId returns 0 for every tag, and only binding id 0
 * has a name.
 */
package com.xiaomi.businesslib;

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
  public DataBinderMapperImpl() {
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 4 matches the four mappers added below, and the list keeps the order in
    // which they are added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.miui.lib_common.DataBinderMapperImpl());
    result.add(new com.xiaomi.commonlib.DataBinderMapperImpl());
    result.add(new com.xiaomi.library.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // SparseIntArray.get yields 0 for an absent key, and this table starts empty, so the tag check
    // is skipped for any layoutId.
    if (tagRequiredLayouts.get(layoutId) > 0) {
      if(view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdMap.idsByTag.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] is read, so the index below cannot fail
    // on an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    if (tagRequiredLayouts.get(layoutId) > 0) {
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Id 0 maps to "_all"; SparseArray.get returns null for every other id.
    return BrIdMap.namesById.get(localId);
  }

  private static final SparseIntArray tagRequiredLayouts = new SparseIntArray(0);

  private static class BrIdMap {
    static final SparseArray<String> namesById = new SparseArray<String>(1);
    static {
      namesById.put(0, "_all");
    }
  }

  private static class LayoutIdMap {
    /**
     * This map starts empty and nothing adds to it, so every lookup in getLayoutId misses.
     */
    static final HashMap<String, Integer> idsByTag = new HashMap<String, Integer>(0);
  }
}
