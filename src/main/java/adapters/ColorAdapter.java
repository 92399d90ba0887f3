/*
 * Translates NearableColor to and from short lowercase names such as "mint" for Gson. It uses a
 * fixed name table and its reverse, both built once when the class loads. Reading is
 * case-insensitive and falls back to UNKNOWN for any name not in the table. Writing looks the
 * color up in the reverse table.
 */
package adapters;

import com.beacon.sdk.service.data.NearableColor;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class ColorAdapter implements JsonSerializer<NearableColor>,
    JsonDeserializer<NearableColor> {

  static final Map<String, NearableColor> stringToColor;
  static final Map<NearableColor, String> colorToString;

  static {
    // The wire names are short forms that differ from the constant names; for example, "ice"
    // stands for ICY_MARSHMALLOW and "candy" for CANDY_FLOSS.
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

    // Each of the eleven colors appears once in the forward table, so the reverse is one-to-one:
    // colorToString.get(LEMON_TART) gives "lemon".
    Map<NearableColor, String> reverseMap = new HashMap<NearableColor, String>();

    for (String key : map.keySet()) {
      reverseMap.put(map.get(key), key);
    }

    stringToColor = Collections.unmodifiableMap(map);
    colorToString = Collections.unmodifiableMap(reverseMap);
  }

  @Override
  public NearableColor deserialize(JsonElement json, Type typeOfT,
      JsonDeserializationContext context) {
    // The input is lowercased with Locale.ROOT, so "MINT" or "Mint" matches "mint" whatever the
    // device's default locale. Under a Turkish default locale, "ICE" would not lowercase to "ice".
    if (stringToColor.containsKey(json.getAsString().toLowerCase(Locale.ROOT))) {
      return stringToColor.get(json.getAsString().toLowerCase(Locale.ROOT));
    }
    // Any unmatched name, such as "green", yields UNKNOWN instead of an exception.
    return NearableColor.UNKNOWN;
  }

  @Override
  public JsonElement serialize(NearableColor src, Type typeOfSrc,
      JsonSerializationContext context) {
    // The name written is the same lowercase key that deserialize reads back.
    return new JsonPrimitive(colorToString.get(src));
  }
}
