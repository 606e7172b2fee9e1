/*
 * Maps layout and binding-resource ids for the data binding framework, but this module registers
 * no layouts of its own. Both getDataBinder overloads only run a tag check and return null.
 * getLayoutId looks tags up in an empty map, and convertBrIdToString knows only id 0. Lookups for
 * other layouts go through the dependency mapper that collectDependencies returns.
 */
package com.xiaomi.kidspace.pullrefresh;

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
   * This holds layouts that need a tagged root view. It is created empty, so get() returns the
   * default 0 for every id and no tag check below ever throws.
   */
  private static final SparseIntArray tagRequiredIds;

  /**
   * The holder class delays building the map until getLayoutId first touches it.
   */
  private static class LayoutIdHolder {
    final static HashMap<String, Integer> layoutIds = new HashMap<>(0);
  }

  private static class BrIdHolder {
    final static SparseArray<String> brIdNames = new SparseArray<>(1);

    static {
      // Only id 0 has a name, so convertBrIdToString returns null for any other id.
      brIdNames.put(0, "_all");
    }
  }

  static {
    tagRequiredIds = new SparseIntArray(0);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Registers the base adapters mapper so the framework also queries it for bindings.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View root, int layoutId) {
      // This throws only for layouts marked as needing a tag. With the empty table it never does,
      // and the method returns null for every layout.
      if(tagRequiredIds.get(layoutId) > 0) {
        if(root.getTag() == null) {
          throw new RuntimeException("view must have a tag");
          }
         }
        return null;
    }

  
  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0.
    if(tag == null) {
      return 0;
    } else {
      Integer tmpVal = LayoutIdHolder.layoutIds.get(tag);
      return tmpVal == null ? 0 : tmpVal;
    }
  }

 
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] roots, int layoutId) {
    // A null or empty array returns null before roots[0] is read.
    if(roots == null || roots.length == 0) {
      return null;
    }
    // Only the first root's tag is checked.
    if(tagRequiredIds.get(layoutId) > 0) {
      Object tag = roots[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }


  @Override
  public String convertBrIdToString(int id) {
        return BrIdHolder.brIdNames.get(id);
  }
}
