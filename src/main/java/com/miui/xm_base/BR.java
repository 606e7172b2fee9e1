package com.miui.xm_base;

/**
 * Binding variable ids of this package, as the data-binding compiler would generate them. The
 * first seven follow the names in DataBinderMapperImpl's BrNameLookup.
 */
public class BR {
  public static final int _all = 0;
  public static final int clickProxy = 1;
  public static final int guardListAdapter = 2;
  public static final int guardPagerAdapter = 3;
  public static final int summary = 4;
  public static final int title = 5;
  public static final int vm = 6;
  public static final int item = 7;
  public static final int usage = 8;
  public static final int usageInfo = 9;
  public static final int listener = 10;
  public static final int viewModel = 11;
  public static final int clickListener = 12;
  public static final int adapter = 13;
  public static final int callback = 14;
  public static final int clickHandler = 15;
  public static final int dangerInfo = 16;
  public static final int limitUse = 17;
  public static final int pagerAdapter = 18;
}
