package com.miui.xm_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.miui.xm_base.R;

/** Binding for the item_weather layout (missing from the first commit; written from ItemWeatherBindingImpl's super call). */
public abstract class ItemWeatherBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout fl1;
  @NonNull
  public final android.widget.FrameLayout fl2;
  @NonNull
  public final android.widget.FrameLayout fl3;
  @NonNull
  public final android.widget.FrameLayout fl4;
  @NonNull
  public final android.widget.FrameLayout fl5;
  @NonNull
  public final android.widget.ImageView ivToday;
  @NonNull
  public final android.widget.ImageView iv1;
  @NonNull
  public final android.widget.ImageView iv2;
  @NonNull
  public final android.widget.ImageView iv3;
  @NonNull
  public final android.widget.ImageView iv4;
  @NonNull
  public final android.widget.ImageView iv5;
  @NonNull
  public final android.widget.TextView tv1;
  @NonNull
  public final android.widget.TextView tv11;
  @NonNull
  public final android.widget.TextView tv12;
  @NonNull
  public final android.widget.TextView tv2;
  @NonNull
  public final android.widget.TextView tv21;
  @NonNull
  public final android.widget.TextView tv22;
  @NonNull
  public final android.widget.TextView tv3;
  @NonNull
  public final android.widget.TextView tv31;
  @NonNull
  public final android.widget.TextView tv32;
  @NonNull
  public final android.widget.TextView tv4;
  @NonNull
  public final android.widget.TextView tv41;
  @NonNull
  public final android.widget.TextView tv42;
  @NonNull
  public final android.widget.TextView tv5;
  @NonNull
  public final android.widget.TextView tv51;
  @NonNull
  public final android.widget.TextView tv52;
  @NonNull
  public final android.widget.TextView temperatureText;
  @NonNull
  public final android.widget.TextView cityText;
  @NonNull
  public final android.widget.TextView tvToday;
  @NonNull
  public final android.view.View vBg;
  @Nullable
  protected com.miui.xm_base.result.data.HomeInfo.WeatherDTO weather;

  protected ItemWeatherBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout fl1,
      android.widget.FrameLayout fl2,
      android.widget.FrameLayout fl3,
      android.widget.FrameLayout fl4,
      android.widget.FrameLayout fl5,
      android.widget.ImageView ivToday,
      android.widget.ImageView iv1,
      android.widget.ImageView iv2,
      android.widget.ImageView iv3,
      android.widget.ImageView iv4,
      android.widget.ImageView iv5,
      android.widget.TextView tv1,
      android.widget.TextView tv11,
      android.widget.TextView tv12,
      android.widget.TextView tv2,
      android.widget.TextView tv21,
      android.widget.TextView tv22,
      android.widget.TextView tv3,
      android.widget.TextView tv31,
      android.widget.TextView tv32,
      android.widget.TextView tv4,
      android.widget.TextView tv41,
      android.widget.TextView tv42,
      android.widget.TextView tv5,
      android.widget.TextView tv51,
      android.widget.TextView tv52,
      android.widget.TextView temperatureText,
      android.widget.TextView cityText,
      android.widget.TextView tvToday,
      android.view.View vBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fl1 = fl1;
    this.fl2 = fl2;
    this.fl3 = fl3;
    this.fl4 = fl4;
    this.fl5 = fl5;
    this.ivToday = ivToday;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.iv4 = iv4;
    this.iv5 = iv5;
    this.tv1 = tv1;
    this.tv11 = tv11;
    this.tv12 = tv12;
    this.tv2 = tv2;
    this.tv21 = tv21;
    this.tv22 = tv22;
    this.tv3 = tv3;
    this.tv31 = tv31;
    this.tv32 = tv32;
    this.tv4 = tv4;
    this.tv41 = tv41;
    this.tv42 = tv42;
    this.tv5 = tv5;
    this.tv51 = tv51;
    this.tv52 = tv52;
    this.temperatureText = temperatureText;
    this.cityText = cityText;
    this.tvToday = tvToday;
    this.vBg = vBg;
  }

  @NonNull
  public static ItemWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_weather, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
