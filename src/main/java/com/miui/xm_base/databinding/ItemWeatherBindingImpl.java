/*
 * Binds the weather card: from a WeatherDTO it shows the city and today's temperature followed by
 * its unit, and it makes the card clickable. The constructor maps 31 views, clears the lookup tags
 * on the root and the two bound text views, and creates one click listener that calls back into
 * _internalCallbackOnItemClick with source id 1. setWeather sets bit 0x1 and invalidateAll sets
 * bit 0x2. executeBindings writes the text when either bit is set but attaches the listener only
 * when bit 0x2 is set.
 */
package com.miui.xm_base.databinding;

import app.listener.ItemClickListener;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.miui.lib_common.PushStatReporter;
import com.miui.xm_base.BR;
import com.miui.xm_base.R;
import com.miui.xm_base.result.data.HomeInfo;

public class ItemWeatherBindingImpl extends ItemWeatherBinding implements ItemClickListener.ItemClickCallback {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Id-to-slot table for slots 3 through 30; slots 0, 1 and 2 are not listed and are found by
    // their layout tags. Each group fl_N, tv_N, iv_N, tv_N_1, tv_N_2 takes five slots in a row;
    // for example, group 1 uses slots 6 to 10 and group 5 uses slots 26 to 30.
    sViewsWithIds.put(R.id.tv_temp, 3);
    sViewsWithIds.put(R.id.iv_0, 4);
    sViewsWithIds.put(R.id.v_bg, 5);
    sViewsWithIds.put(R.id.fl_1, 6);
    sViewsWithIds.put(R.id.tv_1, 7);
    sViewsWithIds.put(R.id.iv_1, 8);
    sViewsWithIds.put(R.id.tv_1_1, 9);
    sViewsWithIds.put(R.id.tv_1_2, 10);
    sViewsWithIds.put(R.id.fl_2, 11);
    sViewsWithIds.put(R.id.tv_2, 12);
    sViewsWithIds.put(R.id.iv_2, 13);
    sViewsWithIds.put(R.id.tv_2_1, 14);
    sViewsWithIds.put(R.id.tv_2_2, 15);
    sViewsWithIds.put(R.id.fl_3, 16);
    sViewsWithIds.put(R.id.tv_3, 17);
    sViewsWithIds.put(R.id.iv_3, 18);
    sViewsWithIds.put(R.id.tv_3_1, 19);
    sViewsWithIds.put(R.id.tv_3_2, 20);
    sViewsWithIds.put(R.id.fl_4, 21);
    sViewsWithIds.put(R.id.tv_4, 22);
    sViewsWithIds.put(R.id.iv_4, 23);
    sViewsWithIds.put(R.id.tv_4_1, 24);
    sViewsWithIds.put(R.id.tv_4_2, 25);
    sViewsWithIds.put(R.id.fl_5, 26);
    sViewsWithIds.put(R.id.tv_5, 27);
    sViewsWithIds.put(R.id.iv_5, 28);
    sViewsWithIds.put(R.id.tv_5_1, 29);
    sViewsWithIds.put(R.id.tv_5_2, 30);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  // listeners
  @Nullable
  private final android.view.View.OnClickListener clickListener;

  private long dirtyFlags = -1;
  public ItemWeatherBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The count 31 is one more than the highest slot index, 30, so every mapped view has a place.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
  }
  private ItemWeatherBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the base constructor's order rather than slot order; for example, the
    // background view in slot 5 is passed last.
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[6]
        , (android.widget.FrameLayout) bindings[11]
        , (android.widget.FrameLayout) bindings[16]
        , (android.widget.FrameLayout) bindings[21]
        , (android.widget.FrameLayout) bindings[26]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.ImageView) bindings[18]
        , (android.widget.ImageView) bindings[23]
        , (android.widget.ImageView) bindings[28]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[22]
        , (android.widget.TextView) bindings[24]
        , (android.widget.TextView) bindings[25]
        , (android.widget.TextView) bindings[27]
        , (android.widget.TextView) bindings[29]
        , (android.widget.TextView) bindings[30]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.view.View) bindings[5]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.cityText.setTag(null);
    this.temperatureText.setTag(null);
    setRootTag(root);
    // Created after the views are mapped and before invalidateAll, so the first binding pass,
    // which sees bit 0x2, attaches it to the root.
    clickListener = new ItemClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.item == variableId) {
      // A value under BR.item that is not a WeatherDTO fails this cast with ClassCastException;
      // any other id returns false.
      setWeather((com.miui.xm_base.result.data.HomeInfo.WeatherDTO) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setWeather(@Nullable HomeInfo.WeatherDTO Weather) {
    this.weather = Weather;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    com.miui.xm_base.result.data.HomeInfo.WeatherDTO weather = this.weather;
    java.lang.String weatherCity = null;
    java.lang.String weatherTodayTemperature = null;
    java.lang.String weatherTodayTemperatureUnit = null;
    java.lang.String javaLangStringWeatherTodayTemperatureWeatherTodayTemperatureUnit = null;
    com.miui.xm_base.result.data.HomeInfo.WeatherDTO.TodayDTO weatherToday = null;

    if ((dirtyFlags & 0x3L) != 0) {

        // A null weather leaves city and today null, and a null today leaves both temperature
        // parts null; these checks keep each read from throwing.
        if (weather != null) {
          // read weather.city
          weatherCity = weather.getCity();
          // read weather.today
          weatherToday = weather.getToday();
        }


        if (weatherToday != null) {
          // read weather.today.temperature
          weatherTodayTemperature = weatherToday.getTemperature();
          // read weather.today.temperatureUnit
          weatherTodayTemperatureUnit = weatherToday.getTemperatureUnit();
        }


        // Plain string concatenation of value and unit: a temperature of "23" with the unit "°C"
        // gives "23°C".
        javaLangStringWeatherTodayTemperatureWeatherTodayTemperatureUnit = weatherTodayTemperature + weatherTodayTemperatureUnit;
    }
    // Only a full invalidation sets bit 0x2, so setWeather on its own (bits equal 1) does not
    // attach the listener again; it stays the one final instance set on the first pass.
    if ((dirtyFlags & 0x2L) != 0) {

      this.rootLayout.setOnClickListener(clickListener);
    }
    if ((dirtyFlags & 0x3L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cityText, weatherCity);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.temperatureText, javaLangStringWeatherTodayTemperatureWeatherTodayTemperatureUnit);
    }
  }

  @Override
  public final void _internalCallbackOnItemClick(int sourceId , android.view.View callbackArg_0) {
    // Both arguments are fixed strings, and neither the source id nor the clicked view is used, so
    // each call reports the same event.
    PushStatReporter.reportFunctionClick("\u529f\u80fd\u533a", "\u5bb6\u4eba\u5929\u6c14");
  }
}
