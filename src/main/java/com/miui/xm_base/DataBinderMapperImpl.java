/*
 * Builds data binding objects for this module's layouts. A layout resource id goes through
 * layoutIndexMap to a dense index from 1 to 41, and that index drives the switch that checks the
 * root view's tag and constructs the matching binding class. An id missing from that map gives
 * null, which leaves the layout to other mappers such as those listed by collectDependencies. The
 * reverse tables (tag to layout id, binding-variable id to name) sit in nested holder classes, so
 * each is filled only when getLayoutId or convertBrIdToString first reads it.
 */
package com.miui.xm_base;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.miui.xm_base.databinding.ActivityBaseGuardFragmentBindingImpl;
import com.miui.xm_base.databinding.FragmentBaseListBindingImpl;
import com.miui.xm_base.databinding.FragmentBaseListNewBindingImpl;
import com.miui.xm_base.databinding.FragmentBoardBindingImpl;
import com.miui.xm_base.databinding.FragmentFenceBindingImpl;
import com.miui.xm_base.databinding.FragmentLimitContactListBindingImpl;
import com.miui.xm_base.databinding.FragmentLimitWebsiteListBindingImpl;
import com.miui.xm_base.databinding.FragmentLocationDetailBindingImpl;
import com.miui.xm_base.databinding.FragmentMainBindingImpl;
import com.miui.xm_base.databinding.FragmentMainSubListBindingImpl;
import com.miui.xm_base.databinding.FragmentUnregisterBindingImpl;
import com.miui.xm_base.databinding.GuardPreferenceViewLayoutBindingImpl;
import com.miui.xm_base.databinding.ItemAdultFunctionsBindingImpl;
import com.miui.xm_base.databinding.ItemAdultFunctionsLiteBindingImpl;
import com.miui.xm_base.databinding.ItemAppBindingImpl;
import com.miui.xm_base.databinding.ItemBoardAppUsageBindingImpl;
import com.miui.xm_base.databinding.ItemBoardDeviceUsageBindingImpl;
import com.miui.xm_base.databinding.ItemBoardRestBindingImpl;
import com.miui.xm_base.databinding.ItemBoardUnlockBindingImpl;
import com.miui.xm_base.databinding.ItemDangerInterceptBindingImpl;
import com.miui.xm_base.databinding.ItemDeviceStatusBindingImpl;
import com.miui.xm_base.databinding.ItemDeviceUsageBindingImpl;
import com.miui.xm_base.databinding.ItemDividerBottomBindingImpl;
import com.miui.xm_base.databinding.ItemDividerMiddleBindingImpl;
import com.miui.xm_base.databinding.ItemDividerMiddleNewBindingImpl;
import com.miui.xm_base.databinding.ItemFunctionsBindingImpl;
import com.miui.xm_base.databinding.ItemFunctionsLiteBindingImpl;
import com.miui.xm_base.databinding.ItemGuardRecordBindingImpl;
import com.miui.xm_base.databinding.ItemHomeFloorDivideBindingImpl;
import com.miui.xm_base.databinding.ItemLimitContactBindingImpl;
import com.miui.xm_base.databinding.ItemLimitUseBindingImpl;
import com.miui.xm_base.databinding.ItemLimitWebsiteBindingImpl;
import com.miui.xm_base.databinding.ItemLocationDetailBindingImpl;
import com.miui.xm_base.databinding.ItemMapViewBindingImpl;
import com.miui.xm_base.databinding.ItemNolimitAppBindingImpl;
import com.miui.xm_base.databinding.ItemSubAppUsageBindingImpl;
import com.miui.xm_base.databinding.ItemUserIconBindingImpl;
import com.miui.xm_base.databinding.ItemWeatherBindingImpl;
import com.miui.xm_base.databinding.ViewAddFenceBindingImpl;
import com.miui.xm_base.databinding.ViewAddFenceBindingSw600dpImpl;
import com.miui.xm_base.databinding.ViewGroupFenceBindingImpl;
import com.miui.xm_base.databinding.ViewSubFenceBindingImpl;
import com.miui.xm_base.databinding.ViewSubFenceBindingSw600dpImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every method is an override of DataBinderMapper. The only state is static tables, filled once at
 * class initialisation and afterwards only read, so one instance behaves the same as any other.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Maps each R.layout id owned by this module to the small case number used in getDataBinder. The
   * constructor argument only pre-sizes the array for the 41 puts below. SparseIntArray.get
   * returns 0 for an absent key, so 0 must never be used as a case number: it is the "not ours"
   * signal.
   */
  private static final SparseIntArray layoutIndexMap = new SparseIntArray(/* capacity= */ 41);

  static {
    // Case numbers run from 1 to 41 in alphabetical layout order, and each must equal its case
    // label in the switch below. Renumbering one side without the other would build the wrong
    // binding class for that layout or throw on a valid tag.
    layoutIndexMap.put(R.layout.activity_base_guard_fragment, 1);
    layoutIndexMap.put(R.layout.fragment_base_list, 2);
    layoutIndexMap.put(R.layout.fragment_base_list_new, 3);
    layoutIndexMap.put(R.layout.fragment_board, 4);
    layoutIndexMap.put(R.layout.fragment_fence, 5);
    layoutIndexMap.put(R.layout.fragment_limit_contact_list, 6);
    layoutIndexMap.put(R.layout.fragment_limit_website_list, 7);
    layoutIndexMap.put(R.layout.fragment_location_detail, 8);
    layoutIndexMap.put(R.layout.fragment_main, 9);
    layoutIndexMap.put(R.layout.fragment_main_sub_list, 10);
    layoutIndexMap.put(R.layout.fragment_unregister, 11);
    layoutIndexMap.put(R.layout.guard_preference_view_layout, 12);
    layoutIndexMap.put(R.layout.item_adult_functions, 13);
    layoutIndexMap.put(R.layout.item_adult_functions_lite, 14);
    layoutIndexMap.put(R.layout.item_app, 15);
    layoutIndexMap.put(R.layout.item_board_app_usage, 16);
    layoutIndexMap.put(R.layout.item_board_device_usage, 17);
    layoutIndexMap.put(R.layout.item_board_rest, 18);
    layoutIndexMap.put(R.layout.item_board_unlock, 19);
    layoutIndexMap.put(R.layout.item_danger_intercept, 20);
    layoutIndexMap.put(R.layout.item_device_status, 21);
    layoutIndexMap.put(R.layout.item_device_usage, 22);
    layoutIndexMap.put(R.layout.item_divider_bottom, 23);
    layoutIndexMap.put(R.layout.item_divider_middle, 24);
    layoutIndexMap.put(R.layout.item_divider_middle_new, 25);
    layoutIndexMap.put(R.layout.item_functions, 26);
    layoutIndexMap.put(R.layout.item_functions_lite, 27);
    layoutIndexMap.put(R.layout.item_guard_record, 28);
    layoutIndexMap.put(R.layout.item_home_floor_divide, 29);
    layoutIndexMap.put(R.layout.item_limit_contact, 30);
    layoutIndexMap.put(R.layout.item_limit_use, 31);
    layoutIndexMap.put(R.layout.item_limit_website, 32);
    layoutIndexMap.put(R.layout.item_location_detail, 33);
    layoutIndexMap.put(R.layout.item_map_view, 34);
    layoutIndexMap.put(R.layout.item_nolimit_app, 35);
    layoutIndexMap.put(R.layout.item_sub_app_usage, 36);
    layoutIndexMap.put(R.layout.item_user_icon, 37);
    layoutIndexMap.put(R.layout.item_weather, 38);
    // view_add_fence has a default and an sw600dp variant but only one entry here, because both
    // variants share one resource id. getDataBinder tells them apart by the view tag.
    layoutIndexMap.put(R.layout.view_add_fence, 39);
    layoutIndexMap.put(R.layout.view_group_fence, 40);
    // view_sub_fence is handled the same way: one resource id, two tag variants checked under case
    // 41.
    layoutIndexMap.put(R.layout.view_sub_fence, 41);
  }

  /**
   * Lists the mappers of the four other modules whose layouts this module can inflate, so a layout
   * id unknown here can be resolved by one of them. Each call returns a fresh list holding new
   * mapper instances.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 4 matches the four adds that follow; adding a module means adding a line here, and
    // the capacity is only a hint.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.miui.lib_arch.DataBinderMapperImpl());
    result.add(new com.miui.lib_common.DataBinderMapperImpl());
    result.add(new com.miui.lib_net.DataBinderMapperImpl());
    return result;
  }

  /**
   * Returns the binding for a single inflated root view. An unknown layoutId gives null. A known
   * layoutId whose view has no tag, or has a tag that matches none of that layout's variants,
   * throws. Example: a view inflated from R.layout.fragment_main maps to case 9, and its tag must
   * equal "layout/fragment_main_0" for a FragmentMainBindingImpl to be built.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id from another module finds no entry and yields 0, which skips the whole block and
    // returns null below.
    int localizedLayoutId = layoutIndexMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read before the switch because every case compares against it. A null tag is
      // rejected up front, so the equals calls below never receive a null argument they could
      // silently fail on.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case first compares string literals against the tag, so a non-String tag just fails
      // every comparison and reaches that case's throw.
      switch(localizedLayoutId) {
        case  1: {
          // The tag string has the form folder/layoutName_index. It names which resource folder
          // variant the view came from, and each variant has its own generated class.
          if ("layout/activity_base_guard_fragment_0".equals(tag)) {
            return new ActivityBaseGuardFragmentBindingImpl(component, view);
          }
          // Reached when the layout id belongs to this module but the tag names another layout or
          // variant. The exception is raised here rather than returning null, so the caller never
          // falls back to a different mapper.
          throw new IllegalArgumentException("The tag for activity_base_guard_fragment is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/fragment_base_list_0".equals(tag)) {
            return new FragmentBaseListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_base_list is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/fragment_base_list_new_0".equals(tag)) {
            return new FragmentBaseListNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_base_list_new is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/fragment_board_0".equals(tag)) {
            return new FragmentBoardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_board is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/fragment_fence_0".equals(tag)) {
            return new FragmentFenceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_fence is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/fragment_limit_contact_list_0".equals(tag)) {
            return new FragmentLimitContactListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_limit_contact_list is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/fragment_limit_website_list_0".equals(tag)) {
            return new FragmentLimitWebsiteListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_limit_website_list is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/fragment_location_detail_0".equals(tag)) {
            return new FragmentLocationDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_location_detail is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/fragment_main_0".equals(tag)) {
            return new FragmentMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/fragment_main_sub_list_0".equals(tag)) {
            return new FragmentMainSubListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_sub_list is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/fragment_unregister_0".equals(tag)) {
            return new FragmentUnregisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_unregister is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/guard_preference_view_layout_0".equals(tag)) {
            return new GuardPreferenceViewLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for guard_preference_view_layout is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/item_adult_functions_0".equals(tag)) {
            return new ItemAdultFunctionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_adult_functions is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/item_adult_functions_lite_0".equals(tag)) {
            return new ItemAdultFunctionsLiteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_adult_functions_lite is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/item_app_0".equals(tag)) {
            return new ItemAppBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_app is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/item_board_app_usage_0".equals(tag)) {
            return new ItemBoardAppUsageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_board_app_usage is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/item_board_device_usage_0".equals(tag)) {
            return new ItemBoardDeviceUsageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_board_device_usage is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/item_board_rest_0".equals(tag)) {
            return new ItemBoardRestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_board_rest is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/item_board_unlock_0".equals(tag)) {
            return new ItemBoardUnlockBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_board_unlock is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/item_danger_intercept_0".equals(tag)) {
            return new ItemDangerInterceptBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_danger_intercept is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/item_device_status_0".equals(tag)) {
            return new ItemDeviceStatusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_device_status is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout/item_device_usage_0".equals(tag)) {
            return new ItemDeviceUsageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_device_usage is invalid. Received: " + tag);
        }
        case  23: {
          if ("layout/item_divider_bottom_0".equals(tag)) {
            return new ItemDividerBottomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_divider_bottom is invalid. Received: " + tag);
        }
        case  24: {
          if ("layout/item_divider_middle_0".equals(tag)) {
            return new ItemDividerMiddleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_divider_middle is invalid. Received: " + tag);
        }
        case  25: {
          if ("layout/item_divider_middle_new_0".equals(tag)) {
            return new ItemDividerMiddleNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_divider_middle_new is invalid. Received: " + tag);
        }
        case  26: {
          if ("layout/item_functions_0".equals(tag)) {
            return new ItemFunctionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_functions is invalid. Received: " + tag);
        }
        case  27: {
          if ("layout/item_functions_lite_0".equals(tag)) {
            return new ItemFunctionsLiteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_functions_lite is invalid. Received: " + tag);
        }
        case  28: {
          if ("layout/item_guard_record_0".equals(tag)) {
            return new ItemGuardRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_guard_record is invalid. Received: " + tag);
        }
        case  29: {
          if ("layout/item_home_floor_divide_0".equals(tag)) {
            return new ItemHomeFloorDivideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_floor_divide is invalid. Received: " + tag);
        }
        case  30: {
          if ("layout/item_limit_contact_0".equals(tag)) {
            return new ItemLimitContactBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_limit_contact is invalid. Received: " + tag);
        }
        case  31: {
          if ("layout/item_limit_use_0".equals(tag)) {
            return new ItemLimitUseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_limit_use is invalid. Received: " + tag);
        }
        case  32: {
          if ("layout/item_limit_website_0".equals(tag)) {
            return new ItemLimitWebsiteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_limit_website is invalid. Received: " + tag);
        }
        case  33: {
          if ("layout/item_location_detail_0".equals(tag)) {
            return new ItemLocationDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_location_detail is invalid. Received: " + tag);
        }
        case  34: {
          if ("layout/item_map_view_0".equals(tag)) {
            return new ItemMapViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_map_view is invalid. Received: " + tag);
        }
        case  35: {
          if ("layout/item_nolimit_app_0".equals(tag)) {
            return new ItemNolimitAppBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_nolimit_app is invalid. Received: " + tag);
        }
        case  36: {
          if ("layout/item_sub_app_usage_0".equals(tag)) {
            return new ItemSubAppUsageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_sub_app_usage is invalid. Received: " + tag);
        }
        case  37: {
          if ("layout/item_user_icon_0".equals(tag)) {
            return new ItemUserIconBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_user_icon is invalid. Received: " + tag);
        }
        case  38: {
          if ("layout/item_weather_0".equals(tag)) {
            return new ItemWeatherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_weather is invalid. Received: " + tag);
        }
        // view_add_fence has two variants under one id. The default tag builds
        // ViewAddFenceBindingImpl; for example, a view inflated from the sw600dp folder carries
        // "layout-sw600dp/view_add_fence_0" and gets ViewAddFenceBindingSw600dpImpl instead.
        case  39: {
          if ("layout/view_add_fence_0".equals(tag)) {
            return new ViewAddFenceBindingImpl(component, view);
          }
          // Checked only after the default tag fails; since the two tags are distinct strings, the
          // order of these two tests does not change the result.
          if ("layout-sw600dp/view_add_fence_0".equals(tag)) {
            return new ViewAddFenceBindingSw600dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_add_fence is invalid. Received: " + tag);
        }
        case  40: {
          if ("layout/view_group_fence_0".equals(tag)) {
            return new ViewGroupFenceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_group_fence is invalid. Received: " + tag);
        }
        // The sw600dp variant is tested first here, unlike case 39. Because the tags differ,
        // either order returns the same class for a given tag.
        case  41: {
          if ("layout-sw600dp/view_sub_fence_0".equals(tag)) {
            return new ViewSubFenceBindingSw600dpImpl(component, view);
          }
          if ("layout/view_sub_fence_0".equals(tag)) {
            return new ViewSubFenceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_sub_fence is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in layoutIndexMap; every matched case either returns
    // or throws.
    return null;
  }

  /**
   * Reverse lookup from a view tag to its R.layout id. Both a null tag and an unrecognised tag
   * give 0, the same "no layout" value the index map uses.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning before the map lookup keeps a null key out of the HashMap, which would otherwise
    // just find no entry, and avoids loading the holder class for nothing.
    if (tag == null) {
      return 0;
    }
    // The first read of LayoutIdLookup.tagToLayoutId triggers that nested class's static
    // initialiser, so the table is built on first use rather than when this class loads.
    Integer tmpVal = LayoutIdLookup.tagToLayoutId.get(tag);
    // Unboxing a null Integer would throw, hence the explicit null check before the value is
    // returned as an int.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Variant for a layout inflated as several root views. Only views[0] is consulted, and a null or
   * empty array returns null before any lookup.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // The same index map as the single-view method; an id from another module skips the block and
    // returns null.
    int localizedLayoutId = layoutIndexMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag of the first view alone identifies the layout; the other views in the array are
      // not read.
      final Object tag = views[0].getTag();
      // For a layout id owned by this module, a missing tag on the first view still throws here
      // even though the switch below has no cases.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No case labels exist, so every layout id that passes the tag check falls through to the
      // final return of null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Turns a binding-variable id into its name via the BrNameLookup table, returning null for an id
   * with no entry.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a missing key, so the conditional below passes null through
    // unchanged.
    String tmpVal = BrNameLookup.brIdToName.get(localId);
    return tmpVal == null ? null : tmpVal;
  }

  /**
   * Holder class: its table is built only when convertBrIdToString first reads brIdToName, not
   * when the outer class loads.
   */
  private static class BrNameLookup {
    /**
     * Seven entries keyed 0 to 6. Id 0 is "_all", and the rest are the variable names in
     * alphabetical order; their ids must match what the binding classes use when they report a
     * changed variable.
     */
    static final SparseArray<String> brIdToName = new SparseArray<String>(7);

    static {
      brIdToName.put(0, "_all");
      brIdToName.put(1, "clickProxy");
      brIdToName.put(2, "guardListAdapter");
      brIdToName.put(3, "guardPagerAdapter");
      brIdToName.put(4, "summary");
      brIdToName.put(5, "title");
      brIdToName.put(6, "vm");
    }
  }

  /**
   * Holder class for the tag-to-layout-id table, initialised on the first call that reaches
   * getLayoutId's lookup.
   */
  private static class LayoutIdLookup {
    /**
     * Forty-three tags for 41 layouts: view_add_fence and view_sub_fence each contribute a default
     * and an sw600dp tag. The capacity value only pre-sizes the HashMap.
     */
    static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(43);

    static {
      tagToLayoutId.put("layout/activity_base_guard_fragment_0", R.layout.activity_base_guard_fragment);
      tagToLayoutId.put("layout/fragment_base_list_0", R.layout.fragment_base_list);
      tagToLayoutId.put("layout/fragment_base_list_new_0", R.layout.fragment_base_list_new);
      tagToLayoutId.put("layout/fragment_board_0", R.layout.fragment_board);
      tagToLayoutId.put("layout/fragment_fence_0", R.layout.fragment_fence);
      tagToLayoutId.put("layout/fragment_limit_contact_list_0", R.layout.fragment_limit_contact_list);
      tagToLayoutId.put("layout/fragment_limit_website_list_0", R.layout.fragment_limit_website_list);
      tagToLayoutId.put("layout/fragment_location_detail_0", R.layout.fragment_location_detail);
      tagToLayoutId.put("layout/fragment_main_0", R.layout.fragment_main);
      tagToLayoutId.put("layout/fragment_main_sub_list_0", R.layout.fragment_main_sub_list);
      tagToLayoutId.put("layout/fragment_unregister_0", R.layout.fragment_unregister);
      tagToLayoutId.put("layout/guard_preference_view_layout_0", R.layout.guard_preference_view_layout);
      tagToLayoutId.put("layout/item_adult_functions_0", R.layout.item_adult_functions);
      tagToLayoutId.put("layout/item_adult_functions_lite_0", R.layout.item_adult_functions_lite);
      tagToLayoutId.put("layout/item_app_0", R.layout.item_app);
      tagToLayoutId.put("layout/item_board_app_usage_0", R.layout.item_board_app_usage);
      tagToLayoutId.put("layout/item_board_device_usage_0", R.layout.item_board_device_usage);
      tagToLayoutId.put("layout/item_board_rest_0", R.layout.item_board_rest);
      tagToLayoutId.put("layout/item_board_unlock_0", R.layout.item_board_unlock);
      tagToLayoutId.put("layout/item_danger_intercept_0", R.layout.item_danger_intercept);
      tagToLayoutId.put("layout/item_device_status_0", R.layout.item_device_status);
      tagToLayoutId.put("layout/item_device_usage_0", R.layout.item_device_usage);
      tagToLayoutId.put("layout/item_divider_bottom_0", R.layout.item_divider_bottom);
      tagToLayoutId.put("layout/item_divider_middle_0", R.layout.item_divider_middle);
      tagToLayoutId.put("layout/item_divider_middle_new_0", R.layout.item_divider_middle_new);
      tagToLayoutId.put("layout/item_functions_0", R.layout.item_functions);
      tagToLayoutId.put("layout/item_functions_lite_0", R.layout.item_functions_lite);
      tagToLayoutId.put("layout/item_guard_record_0", R.layout.item_guard_record);
      tagToLayoutId.put("layout/item_home_floor_divide_0", R.layout.item_home_floor_divide);
      tagToLayoutId.put("layout/item_limit_contact_0", R.layout.item_limit_contact);
      tagToLayoutId.put("layout/item_limit_use_0", R.layout.item_limit_use);
      tagToLayoutId.put("layout/item_limit_website_0", R.layout.item_limit_website);
      tagToLayoutId.put("layout/item_location_detail_0", R.layout.item_location_detail);
      tagToLayoutId.put("layout/item_map_view_0", R.layout.item_map_view);
      tagToLayoutId.put("layout/item_nolimit_app_0", R.layout.item_nolimit_app);
      tagToLayoutId.put("layout/item_sub_app_usage_0", R.layout.item_sub_app_usage);
      tagToLayoutId.put("layout/item_user_icon_0", R.layout.item_user_icon);
      tagToLayoutId.put("layout/item_weather_0", R.layout.item_weather);
      tagToLayoutId.put("layout/view_add_fence_0", R.layout.view_add_fence);
      // Both view_add_fence tags map to the same resource id, so getLayoutId cannot tell the
      // variants apart; only getDataBinder, which sees the tag itself, picks the variant class.
      tagToLayoutId.put("layout-sw600dp/view_add_fence_0", R.layout.view_add_fence);
      tagToLayoutId.put("layout/view_group_fence_0", R.layout.view_group_fence);
      // As with view_add_fence, both view_sub_fence tags resolve to R.layout.view_sub_fence;
      // insertion order does not matter because the keys are distinct.
      tagToLayoutId.put("layout-sw600dp/view_sub_fence_0", R.layout.view_sub_fence);
      tagToLayoutId.put("layout/view_sub_fence_0", R.layout.view_sub_fence);
    }
  }
}
