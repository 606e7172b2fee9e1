package com.xiaomi.feature.account;

public final class R$raw {
  public static final int audio_effect = 0x7f110000;

  public static final int back_to_start = 0x7f110001;

  /**
   * Numbering jumps here from 0x7f110001 to 0x7f110007, so the values are not consecutive.
   */
  public static final int lb_voice_failure = 0x7f110007;

  public static final int lb_voice_no_input = 0x7f110008;

  public static final int lb_voice_open = 0x7f110009;

  public static final int lb_voice_success = 0x7f11000a;

  public static final int number_picker_value_change = 0x7f11000e;

  private R$raw() {}
}
