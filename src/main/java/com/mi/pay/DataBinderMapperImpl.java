/*
 * Serves as this module's entry in the data binding library's mapper chain. collectDependencies
 * names the mappers of seven other modules, while this mapper's own tables hold only binding id 0.
 * Because no layout is registered here, both getDataBinder overloads return null and getLayoutId
 * returns 0 for every tag.
 */
package com.mi.pay;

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
   * Empty, and SparseIntArray.get returns 0 for a missing key, so the tag checks below run only
   * for a layout id stored with a positive flag.
   */
  private static final SparseIntArray tagLayoutFlags = new SparseIntArray(0);
  
  /**
   * Builds a fresh list of new mapper instances on each call, in a fixed order.
   */
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.miui.lib_common.DataBinderMapperImpl());
    result.add(new com.xiaomi.businesslib.DataBinderMapperImpl());
    result.add(new com.xiaomi.commonlib.DataBinderMapperImpl());
    result.add(new com.xiaomi.feature.account.DataBinderMapperImpl());
    result.add(new com.xiaomi.library.DataBinderMapperImpl());
    result.add(new com.xiaomi.statistic.DataBinderMapperImpl());
    return result;
  }
  
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // check if valid layoutId is included
    if (tagLayoutFlags.get(layoutId) > 0) {
      // The empty branch lets a tagged view pass; only an untagged view of a flagged layout
      // throws.
      if(view.getTag() != null) {} else throw new RuntimeException("view must have a tag");
    }
    return null;
  }
  
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }
  
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Returning here keeps views[0] from being read on an empty array, which would throw.
    if(views == null || views.length == 0) { return null; }
    // check whether there is valid layoutId is included
    if(tagLayoutFlags.get(layoutId) > 0) {
      if(views[0].getTag() != null) {} else throw new RuntimeException("view must have a tag");
    }
    return null;
  }
  
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for every id except 0.
    return InnerBrLookup.sKeys.get(localId);
  }
  
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);
    
    static {
      sKeys.put(0, "_all");
    }
  }
  
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);

  }
}
