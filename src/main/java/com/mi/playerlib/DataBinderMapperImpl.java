/*
 * Plugs this module into Android data binding while holding no bindings of its own: its layout and
 * tag tables are empty, so both getDataBinder overloads return null and getLayoutId returns 0.
 * convertBrIdToString knows only id 0, and collectDependencies returns the mappers of the modules
 * this one builds on, starting with the androidx base adapters mapper.
 */
package com.mi.playerlib;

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
   * Empty, so get returns the SparseIntArray default 0 for every layout id and no view is ever
   * required to carry a tag.
   */
  private static final SparseIntArray requiresTagLookup = new SparseIntArray(0);

  public DataBinderMapperImpl() {
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    if (requiresTagLookup.get(layoutId) > 0) {
      if (view.getTag() == null) {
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
    // The holder map is empty, so any non-null tag also maps to 0.
    Integer tmpVal = LayoutIdHolder.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Nested holder classes delay building their tables until first use, relying on the JVM's
   * class-initialization locking.
   */
  private static class LayoutIdHolder {
    final static HashMap<String, Integer> layoutIds = new HashMap<>(0);
  }

  private static class BrIdHolder {
    final static SparseArray<String> brIds = new SparseArray<>(1);

    static {
      brIds.put(0, "_all");
    }
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] would be read.
    if (views == null || views.length == 0) {
      return null;
    }
    if (requiresTagLookup.get(layoutId) > 0) {
      if (views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Yields "_all" for id 0 and null for any other id, the SparseArray default.
    return BrIdHolder.brIds.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity matches the six mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.miui.talvorix.DataBinderMapperImpl());
    result.add(new com.miui.lib_common.DataBinderMapperImpl());
    result.add(new com.xiaomi.businesslib.DataBinderMapperImpl());
    result.add(new com.xiaomi.commonlib.DataBinderMapperImpl());
    result.add(new com.xiaomi.library.DataBinderMapperImpl());
    return result;
  }
}
