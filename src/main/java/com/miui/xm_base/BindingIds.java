package com.miui.xm_base;

/**
 * The binding variable ids under the names the fragments and bindings use for them; each is the
 * BR id of the same variable.
 */
public final class BindingIds {
  public static final int _all = BR._all;
  public static final int all = BR._all;
  public static final int ALL = BR._all;
  public static final int viewModel = BR.viewModel;
  public static final int VIEW_MODEL = BR.viewModel;
  public static final int adapter = BR.adapter;
  public static final int ADAPTER = BR.adapter;
  public static final int callback = BR.callback;
  public static final int clickHandler = BR.clickHandler;
  public static final int clickListener = BR.clickListener;
  public static final int clickProxy = BR.clickProxy;
  public static final int dangerInfo = BR.dangerInfo;
  public static final int item = BR.item;
  public static final int limitUse = BR.limitUse;
  public static final int listener = BR.listener;
  public static final int pagerAdapter = BR.pagerAdapter;
  public static final int summary = BR.summary;
  public static final int title = BR.title;

  private BindingIds() {
  }
}
