package com.beacon.sdk.service.data;

/**
 * Nearable sticker colours (wire names in adapters.ColorAdapter).
 */
public enum NearableColor {
  MINT_COCKTAIL,
  BLUEBERRY_PIE,
  ICY_MARSHMALLOW,
  SWEET_BEETROOT,
  LEMON_TART,
  CANDY_FLOSS,
  VANILLA_JELLO,
  LIQUORICE_SWIRL,
  WHITE,
  TRANSPARENT,
  /**
   * A new constant also needs a wire name in the colour adapter.
   */
  UNKNOWN
}
