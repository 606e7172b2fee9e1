/*
 * Declares the tab and pager fields and the inflate entry points for the fragment_history_record
 * data-binding layout. The protected constructor receives a radio group, two radio buttons and a
 * ViewPager2 from a subclass such as FragmentHistoryRecordBindingImpl. inflate passes the layout
 * id to ViewDataBinding.inflateInternal.
 */
package com.xiaomi.children.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.xiaomi.kidspace.R;

public abstract class FragmentHistoryRecordBinding extends ViewDataBinding {
  @NonNull
  public final RadioGroup tabGroup;

  @NonNull
  public final RadioButton musicRadio;

  @NonNull
  public final RadioButton videoRadio;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Fields are public under names that differ from the parameters: radioGroupTab becomes tabGroup,
   * radioMusic musicRadio, radioVideo videoRadio and viewPager2 viewPager.
   */
  protected FragmentHistoryRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioGroup radioGroupTab, RadioButton radioMusic, RadioButton radioVideo,
      ViewPager2 viewPager2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabGroup = radioGroupTab;
    this.musicRadio = radioMusic;
    this.videoRadio = radioVideo;
    this.viewPager = viewPager2;
  }

  @NonNull
  public static FragmentHistoryRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to DataBindingUtil's default component, so most callers use this three-argument
    // form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHistoryRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHistoryRecordBinding>inflateInternal(inflater, R.layout.fragment_history_record, root, attachToRoot, component);
  }
}
