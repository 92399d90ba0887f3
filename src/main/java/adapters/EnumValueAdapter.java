/*
 * Gson adapter for PlaceType that writes the value's toString and reads it back through
 * fromString. Its code matches PlaceTypeAdapter and ValueTypeAdapter, so whichever one is
 * registered produces the same JSON.
 */
package adapters;

import vendor.beacons.core.cloud.model.PlaceType;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

public class EnumValueAdapter implements JsonSerializer<PlaceType>,
    JsonDeserializer<PlaceType> {

  /**
   * Delegates string parsing to PlaceType.fromString.
   */
  @Override
  public PlaceType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
    return PlaceType.fromString(json.getAsString());
  }

  @Override
  public JsonElement serialize(PlaceType src, Type typeOfSrc, JsonSerializationContext context) {
    // A write followed by a read returns the same value only if toString produces text that
    // fromString accepts.
    return new JsonPrimitive(src.toString());
  }
}
