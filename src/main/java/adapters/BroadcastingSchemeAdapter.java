/*
 * Maps BroadcastingScheme to and from its string value for Gson, using two lookup tables built
 * once when the class loads. Deserialization rejects any string that is not in the table, and
 * serialization writes the reverse lookup.
 */
package adapters;

import com.beacons.android.cloud.model.BroadcastingScheme;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class BroadcastingSchemeAdapter implements JsonSerializer<BroadcastingScheme>,
  JsonDeserializer<BroadcastingScheme> {

  /**
   * The keys are each scheme's own value field, so the wire strings follow the enum's definitions.
   */
  static final Map<String, BroadcastingScheme> stringToScheme;
  static final Map<BroadcastingScheme, String> schemeToString;

  static {
    Map<String, BroadcastingScheme> map = new HashMap<String, BroadcastingScheme>();
    map.put(BroadcastingScheme.NEARABLE.value, BroadcastingScheme.NEARABLE);
    map.put(BroadcastingScheme.IBEACON.value, BroadcastingScheme.IBEACON);
    map.put(BroadcastingScheme.EDDYSTONE_URL.value, BroadcastingScheme.EDDYSTONE_URL);

    // The reverse map is derived from the forward one, so the two tables stay consistent. If two
    // schemes shared a value, the forward map would keep only the later put, and the reverse map
    // would lack the first scheme.
    Map<BroadcastingScheme, String> reverseMap = new HashMap<BroadcastingScheme, String>();
    for (String key : map.keySet()) {
      reverseMap.put(map.get(key), key);
    }

    // Both tables are wrapped as unmodifiable, so the shared static lookups cannot change after
    // class initialization.
    stringToScheme = Collections.unmodifiableMap(map);
    schemeToString = Collections.unmodifiableMap(reverseMap);
  }

  @Override
  public BroadcastingScheme deserialize(JsonElement json, Type typeOfT,
              JsonDeserializationContext context) {
    // The lookup is exact and case-sensitive. Any string outside the three entries raises
    // JsonParseException rather than falling back to a default.
    if (!stringToScheme.containsKey(json.getAsString())) {
      throw new JsonParseException("Unknown broadcasting scheme.");
    }
    return stringToScheme.get(json.getAsString());
  }

  @Override
  public JsonElement serialize(BroadcastingScheme src, Type typeOfSrc,
              JsonSerializationContext context) {
    // Only NEARABLE, IBEACON and EDDYSTONE_URL have entries in the reverse table.
    return new JsonPrimitive(schemeToString.get(src));
  }
}
