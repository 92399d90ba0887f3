/*
 * Converts Namespace to and from "estimote", "eddystone_uid" and "eddystone_url" for Gson, using
 * static forward and reverse tables. Any unrecognized string reads as ESTIMOTE_DEFAULT instead of
 * failing.
 */
package adapters;

import com.beacons.android.cloud.model.Namespace;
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

public class NamespaceAdapter implements JsonSerializer<Namespace>,
    JsonDeserializer<Namespace> {
  /**
   * Both tables are filled once in the static block and then wrapped as unmodifiable.
   */
  static final Map<String, Namespace> stringToNamespace;
  static final Map<Namespace, String> namespaceToString;

  static {
    Map<String, Namespace> map = new HashMap<String, Namespace>();
    // ESTIMOTE_DEFAULT is written as "estimote", and it is also the value that deserialize returns
    // for unknown input.
    map.put("estimote", Namespace.ESTIMOTE_DEFAULT);
    map.put("eddystone_uid", Namespace.EDDYSTONE_UID);
    map.put("eddystone_url", Namespace.EDDYSTONE_URL);

    Map<Namespace, String> reverseMap = new HashMap<Namespace, String>();
    for (String key : map.keySet()) {
      reverseMap.put(map.get(key), key);
    }

    stringToNamespace = Collections.unmodifiableMap(map);
    namespaceToString = Collections.unmodifiableMap(reverseMap);
  }

  @Override
  public Namespace deserialize(JsonElement json, Type typeOfT,
      JsonDeserializationContext context) {
    // The match is case-sensitive: "EDDYSTONE_UID" misses the table and becomes ESTIMOTE_DEFAULT.
    if (stringToNamespace.containsKey(json.getAsString())) {
      return stringToNamespace.get(json.getAsString());
    }
    return Namespace.ESTIMOTE_DEFAULT;
  }

  @Override
  public JsonElement serialize(Namespace src, Type typeOfSrc,
      JsonSerializationContext context) {
    return new JsonPrimitive(namespaceToString.get(src));
  }
}
