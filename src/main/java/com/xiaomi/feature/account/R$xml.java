package com.xiaomi.feature.account;

public final class R$xml {
  public static final int passport_provider_file_paths = 0x7f16000e;

  /**
   * The value jumps here from 0x7f16000e to 0x7f160013, so these identifiers are not contiguous.
   */
  public static final int standalone_badge = 0x7f160013;

  public static final int standalone_badge_gravity_bottom_end = 0x7f160014;

  public static final int standalone_badge_gravity_bottom_start = 0x7f160015;

  public static final int standalone_badge_gravity_top_start = 0x7f160016;

  public static final int standalone_badge_offset = 0x7f160017;

  private R$xml() {}
}
