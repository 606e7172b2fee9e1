/*
 * Exposes plural-resource names as int constants in one holder class that cannot be instantiated;
 * callers read the fields directly, and nothing here holds state or runs logic. Each field is a
 * static final int, so its value is a compile-time constant copied into calling code, and changing
 * one means rebuilding those callers.
 */
package com.xiaomi.feature.account;

public final class R$plurals {
  public static final int a_hour_ago = 0x7f100000;

  public static final int abbrev_a_hour_ago = 0x7f100001;

  public static final int abbrev_half_hour_ago = 0x7f100002;

  public static final int abbrev_in_a_hour = 0x7f100003;

  public static final int abbrev_in_half_hour = 0x7f100004;

  public static final int abbrev_in_less_than_one_minute = 0x7f100005;

  public static final int abbrev_in_num_minutes = 0x7f100006;

  public static final int abbrev_less_than_one_minute_ago = 0x7f100007;

  public static final int abbrev_num_minutes_ago = 0x7f100008;

  public static final int half_hour_ago = 0x7f100009;

  public static final int in_a_hour = 0x7f10000a;

  public static final int in_half_hour = 0x7f10000b;

  public static final int in_less_than_one_minute = 0x7f10000c;

  public static final int in_num_minutes = 0x7f10000d;

  public static final int less_than_one_minute_ago = 0x7f10000e;

  /**
   * Values jump here from 0x7f10000e to 0x7f100011, so code must not treat these constants as one
   * unbroken range.
   */
  public static final int miuix_appcompat_items_selected = 0x7f100011;

  public static final int mtrl_badge_content_description = 0x7f100012;

  public static final int num_minutes_ago = 0x7f100013;

  private R$plurals() {}
}
