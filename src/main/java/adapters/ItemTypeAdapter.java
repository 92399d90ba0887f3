/*
 * Maps NearableType to lowercase names such as "dog" or "fridge" for Gson, using a forward table
 * and a reverse table built once when the class loads. Reading is an exact, case-sensitive match
 * and returns UNKNOWN for anything not listed. Writing looks the type up in the reverse table.
 */
package adapters;

import com.beacon.sdk.service.data.NearableType;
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

public class ItemTypeAdapter implements JsonSerializer<NearableType>,
    JsonDeserializer<NearableType> {

  static final Map<String, NearableType> stringToItem;
  static final Map<NearableType, String> itemToString;

  static {
    // "all" is a valid wire value for ALL, and "unknown" round-trips to UNKNOWN, so both special
    // members have names.
    Map<String, NearableType> map = new HashMap<String, NearableType>();
    map.put("all", NearableType.ALL);
    map.put("dog", NearableType.DOG);
    map.put("car", NearableType.CAR);
    map.put("fridge", NearableType.FRIDGE);
    map.put("bag", NearableType.BAG);
    map.put("bike", NearableType.BIKE);
    map.put("chair", NearableType.CHAIR);
    map.put("bed", NearableType.BED);
    map.put("door", NearableType.DOOR);
    map.put("shoe", NearableType.SHOE);
    map.put("generic", NearableType.GENERIC);
    map.put("unknown", NearableType.UNKNOWN);

    // Each type has one name, so the reverse map is a clean inverse: itemToString.get(BIKE) is
    // "bike".
    Map<NearableType, String> reverseMap = new HashMap<NearableType, String>();
    for (String key : map.keySet()) {
      reverseMap.put(map.get(key), key);
    }

    stringToItem = Collections.unmodifiableMap(map);
    itemToString = Collections.unmodifiableMap(reverseMap);
  }

  @Override
  public NearableType deserialize(JsonElement json, Type typeOfT,
      JsonDeserializationContext context) {
    // No lowercasing happens before the lookup, so "Dog" misses the table and falls through to
    // UNKNOWN.
    if (stringToItem.containsKey(json.getAsString())) {
      return stringToItem.get(json.getAsString());
    }
    return NearableType.UNKNOWN;
  }

  @Override
  public JsonElement serialize(NearableType src, Type typeOfSrc,
      JsonSerializationContext context) {
    // The returned name is the exact key that deserialize needs to read the value back.
    return new JsonPrimitive(itemToString.get(src));
  }
}
