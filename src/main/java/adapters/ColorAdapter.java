package adapters;

import com.beacons.android.cloud.model.NearableColor;
import c.d.a.f.b.a.a.a.b0;
import c.d.a.f.b.a.a.a.c0;
import c.d.a.f.b.a.a.a.d0;
import c.d.a.f.b.a.a.a.u;
import c.d.a.f.b.a.a.a.v;
import c.d.a.f.b.a.a.a.w;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ColorAdapter implements d0<NearableColor>,
    v<NearableColor> {

  static final Map<String, NearableColor> stringToColor;
  static final Map<NearableColor, String> colorToString;

  static {
    Map<String, NearableColor> map = new HashMap<String, NearableColor>();
    map.put("mint", NearableColor.MINT_COCKTAIL);
    map.put("blueberry", NearableColor.BLUEBERRY_PIE);
    map.put("ice", NearableColor.ICY_MARSHMALLOW);
    map.put("beetroot", NearableColor.SWEET_BEETROOT);
    map.put("lemon", NearableColor.LEMON_TART);
    map.put("candy", NearableColor.CANDY_FLOSS);
    map.put("vanilla", NearableColor.VANILLA_JELLO);
    map.put("liquorice", NearableColor.LIQUORICE_SWIRL);
    map.put("white", NearableColor.WHITE);
    map.put("transparent", NearableColor.TRANSPARENT);
    map.put("unknown", NearableColor.UNKNOWN);

    Map<NearableColor, String> reverseMap = new HashMap<NearableColor, String>();

    for (String key : map.keySet()) {
      reverseMap.put(map.get(key), key);
    }

    stringToColor = Collections.unmodifiableMap(map);
    colorToString = Collections.unmodifiableMap(reverseMap);
  }

  /**
   * Lowercasing makes matching case-insensitive, so "Mint" and "MINT" both give MINT_COCKTAIL.
   * Anything unmapped becomes UNKNOWN.
   */
  @Override
  public NearableColor a(w json, Type typeOfT,
      u context) {
    if (stringToColor.containsKey(json.j().toLowerCase())) {
      return stringToColor.get(json.j().toLowerCase());
    }
    return NearableColor.UNKNOWN;
  }

  /**
   * Always writes the lowercase short key, e.g. LEMON_TART becomes "lemon".
   */
  @Override
  public w b(NearableColor src, Type typeOfSrc,
      c0 context) {
    return new b0(colorToString.get(src));
  }
}
