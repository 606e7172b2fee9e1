/*
 * Resolves data-binding requests for this module. A layout resource id is first translated through
 * LAYOUT_IDS to a small local index. getDataBinder then uses that index and the root view's tag to
 * construct the matching binding class. collectDependencies lists the mappers of four other
 * modules for the framework to consult as well. getLayoutId maps a tag back to a layout id, and
 * convertBrIdToString turns numeric variable ids into names, both through tables filled once in
 * the static initializers of nested holder classes.
 */
package com.miui.talvorix;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.miui.talvorix.databinding.UsageDetailFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the data-binding layouts of this module to their binding classes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps a layout resource id to a local switch index. SparseIntArray.get yields 0 for unknown
   * ids, which both getDataBinder overloads read as a layout not handled here.
   */
  private static final SparseIntArray LAYOUT_IDS = new SparseIntArray(1);

  static {
    LAYOUT_IDS.put(com.miui.talvorix.R.layout.usage_detail_fragment, 1);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 4 matches the four dependency mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.miui.lib_arch.DataBinderMapperImpl());
    result.add(new com.miui.lib_common.DataBinderMapperImpl());
    result.add(new com.miui.lib_net.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // Only the tag ending in _0 is accepted. Any other non-null tag on this layout's root
          // raises IllegalArgumentException instead of returning null.
          if ("layout/usage_detail_fragment_0".equals(tag)) {
            return new UsageDetailFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for usage_detail_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Null means this mapper does not bind the given layout id.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // A tag missing from the table maps to 0, the same value used above for "no layout".
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // The multi-root overload checks only the first view's tag. No layout here is bound from a
    // view array, so it returns null or throws on a missing tag.
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids outside 0 to 6 give null, since SparseArray.get returns null for missing keys.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  private static class InnerBrLookup {
    /**
     * Index 0 is _all, and indices 1 to 6 hold the variable names in alphabetical order.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(7);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "clickProxy");
      sKeys.put(2, "guardListAdapter");
      sKeys.put(3, "guardPagerAdapter");
      sKeys.put(4, "summary");
      sKeys.put(5, "title");
      sKeys.put(6, "vm");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * This is the reverse of the tag check in getDataBinder, so the key string must stay identical
     * to it.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/usage_detail_fragment_0", com.miui.talvorix.R.layout.usage_detail_fragment);
    }
  }
}
