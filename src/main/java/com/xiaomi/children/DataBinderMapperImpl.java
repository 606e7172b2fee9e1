/*
 * Maps this module's six data-binding layouts to their binding classes and hands all other lookups
 * to a list of mappers from other modules. A layout resource id is first translated through
 * INTERNAL_LAYOUT_ID_LOOKUP to a small local number. The switch in getDataBinder picks a binding
 * class by that number, and the root view's tag must then match the layout's expected tag string.
 * getLayoutId runs the reverse direction, from tag to resource id, and convertBrIdToString turns
 * binding-variable ids into names. All tables are static and are filled once in static
 * initializers.
 */
package com.xiaomi.children;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.xiaomi.children.databinding.FragmemtHistoryVideoBindingImpl;
import com.xiaomi.children.databinding.FragmentFavoriteMusicBindingImpl;
import com.xiaomi.children.databinding.FragmentFavoriteVideoBindingImpl;
import com.xiaomi.children.databinding.FragmentHistoryMusicBindingImpl;
import com.xiaomi.children.databinding.FragmentHistoryRecordBindingImpl;
import com.xiaomi.children.databinding.FragmentVipCouponBindingImpl;
import com.xiaomi.kidspace.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0
   * can only mean the layout has no entry here.
   */
  private static final int LAYOUT_FRAGMEMTHISTORYVIDEO = 1;

  private static final int LAYOUT_FRAGMENTFAVORITEMUSIC = 2;

  private static final int LAYOUT_FRAGMENTFAVORITEVIDEO = 3;

  private static final int LAYOUT_FRAGMENTHISTORYMUSIC = 4;

  private static final int LAYOUT_FRAGMENTHISTORYRECORD = 5;

  private static final int LAYOUT_FRAGMENTVIPCOUPON = 6;

  /**
   * Maps a resource id to its local number; getDataBinder reads it to decide whether a layout is
   * handled here and which switch case to take.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragmemt_history_video, LAYOUT_FRAGMEMTHISTORYVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_favorite_music, LAYOUT_FRAGMENTFAVORITEMUSIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_favorite_video, LAYOUT_FRAGMENTFAVORITEVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_history_music, LAYOUT_FRAGMENTHISTORYMUSIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_history_record, LAYOUT_FRAGMENTHISTORYRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_vip_coupon, LAYOUT_FRAGMENTVIPCOUPON);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(19);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.mi.pay.DataBinderMapperImpl());
    result.add(new com.mi.playerlib.DataBinderMapperImpl());
    result.add(new com.mi.privacy.DataBinderMapperImpl());
    result.add(new com.fenrerex.tvhome.imageloader.DataBinderMapperImpl());
    result.add(new com.miui.talvorix.DataBinderMapperImpl());
    result.add(new com.miui.lib_arch.DataBinderMapperImpl());
    result.add(new com.miui.lib_common.DataBinderMapperImpl());
    result.add(new com.miui.lib_net.DataBinderMapperImpl());
    result.add(new com.miui.xm_base.DataBinderMapperImpl());
    result.add(new com.xiaomi.businesslib.DataBinderMapperImpl());
    result.add(new com.xiaomi.commonlib.DataBinderMapperImpl());
    result.add(new com.xiaomi.feature.DataBinderMapperImpl());
    result.add(new com.xiaomi.feature.account.DataBinderMapperImpl());
    result.add(new com.xiaomi.h5bridge.DataBinderMapperImpl());
    result.add(new com.xiaomi.kidspace.pullrefresh.DataBinderMapperImpl());
    result.add(new com.xiaomi.library.DataBinderMapperImpl());
    result.add(new com.xiaomi.netmanager.DataBinderMapperImpl());
    result.add(new com.xiaomi.statistic.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id with no entry yields 0 and falls through to the final null return, so the caller can
    // try another mapper.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is checked before the switch, so a known layout whose root has no tag fails with
      // RuntimeException instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // Each case accepts only the tag "layout/<layout name>_0". For example,
        // R.layout.fragment_vip_coupon maps to 6, and case 6 returns a
        // FragmentVipCouponBindingImpl only for the tag "layout/fragment_vip_coupon_0"; any other
        // tag throws IllegalArgumentException showing the received value.
        case  LAYOUT_FRAGMEMTHISTORYVIDEO: {
          if ("layout/fragmemt_history_video_0".equals(tag)) {
            return new FragmemtHistoryVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragmemt_history_video is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFAVORITEMUSIC: {
          if ("layout/fragment_favorite_music_0".equals(tag)) {
            return new FragmentFavoriteMusicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_favorite_music is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFAVORITEVIDEO: {
          if ("layout/fragment_favorite_video_0".equals(tag)) {
            return new FragmentFavoriteVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_favorite_video is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHISTORYMUSIC: {
          if ("layout/fragment_history_music_0".equals(tag)) {
            return new FragmentHistoryMusicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_history_music is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHISTORYRECORD: {
          if ("layout/fragment_history_record_0".equals(tag)) {
            return new FragmentHistoryRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_history_record is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIPCOUPON: {
          if ("layout/fragment_vip_coupon_0".equals(tag)) {
            return new FragmentVipCouponBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_vip_coupon is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Turns a tag string back into its layout resource id; a null or unknown tag gives 0.
    if (tag == null) {
      return 0;
    }
    // InnerLayoutIdLookup is a nested holder class, so its map is built only on the first access
    // to sKeys.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // For multi-view roots, a tag is required only on the first view, and only when the layout is
    // known here; every call that does not throw returns null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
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
    // SparseArray.get returns null for ids not put below: 6 gives "vm", and 7 gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  private static class InnerBrLookup {
    /**
     * Holds binding-variable ids 0 through 6 and their names, with 0 as "_all".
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
     * Maps each tag to its layout resource id for the same six layouts as
     * INTERNAL_LAYOUT_ID_LOOKUP; the keys must stay equal to the tags compared in getDataBinder.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/fragmemt_history_video_0", R.layout.fragmemt_history_video);
      sKeys.put("layout/fragment_favorite_music_0", R.layout.fragment_favorite_music);
      sKeys.put("layout/fragment_favorite_video_0", R.layout.fragment_favorite_video);
      sKeys.put("layout/fragment_history_music_0", R.layout.fragment_history_music);
      sKeys.put("layout/fragment_history_record_0", R.layout.fragment_history_record);
      sKeys.put("layout/fragment_vip_coupon_0", R.layout.fragment_vip_coupon);
    }
  }
}
