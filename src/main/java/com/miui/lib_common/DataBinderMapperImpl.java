/*
 * Data binding mapper for the common module, which owns no binding layouts. collectDependencies
 * returns only the base adapters mapper, so lookups are resolved there. The layout table is empty,
 * getLayoutId gives 0 for every key and both getDataBinder overloads end by returning null. The BR
 * table holds only id 0 as "_all".
 */
package com.miui.lib_common;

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
   * Holds no entries, so every lookup yields 0 and no view is ever required to carry a tag.
   */
  private static final SparseIntArray tagRequiredIds = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Only one dependency, sized to match.
    ArrayList<DataBinderMapper> dependencies = new ArrayList<DataBinderMapper>(1);
    dependencies.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return dependencies;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int tagId = tagRequiredIds.get(layoutId);
    // A lone default branch: every layoutId takes the same path to return null.
    switch(layoutId) {
      default: {
        if (tagId > 0) {
          final Object tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String key) {
    // Null and unknown keys both return 0.
    if (key == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdHolder.layoutIds.get(key);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] viewArray,
      int layoutId) {
    // Guards the viewArray[0] read below against null or empty input.
    if (viewArray == null || viewArray.length == 0) {
      return null;
    }
    int tagId = tagRequiredIds.get(layoutId);
    switch(layoutId) {
      default: {
        if (tagId > 0) {
          final Object tag = viewArray[0].getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
        }
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int id) {
    // Returns null for any id except 0.
    return BrIdHolder.brIds.get(id);
  }

  private static class BrIdHolder {
    static final SparseArray<String> brIds = new SparseArray<String>(1);

    static {
      brIds.put(0, "_all");
    }
  }

  private static class LayoutIdHolder {
    static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
  }
}
