/*
 * Data binding mapper for a module with no binding layouts of its own. Its layout table is empty,
 * so getLayoutId yields 0 for every key, and both getDataBinder overloads end by returning null.
 * Real lookups are resolved through the three mappers that collectDependencies returns. The BR
 * table maps only id 0 to "_all".
 */
package com.miui.lib_arch;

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
   * Empty, so get(layoutId) yields the SparseIntArray default of 0 for every id and the tag check
   * below never throws.
   */
  private static final SparseIntArray tagRequiredIds = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 3 matches the three mappers added below; the framework consults them for layouts
    // this class does not know.
    ArrayList<DataBinderMapper> dependencies = new ArrayList<DataBinderMapper>(3);
    dependencies.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    dependencies.add(new com.miui.lib_common.DataBinderMapperImpl());
    dependencies.add(new com.miui.lib_net.DataBinderMapperImpl());
    return dependencies;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int tagId = tagRequiredIds.get(layoutId);
    // The switch has only a default branch, so every layoutId reaches the tag check and then falls
    // through to return null.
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
    // A null key gets 0, the same result as an unknown key, since 0 is what the framework treats
    // as no layout.
    if (key == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdHolder.layoutIds.get(key);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] viewArray,
      int layoutId) {
    // Null or empty arrays return early, before viewArray[0] would be read.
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
    // Only id 0 is present, so any other id returns null from SparseArray.get.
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
