/*
 * Another PlaceType adapter. It writes toString and reads through PlaceType.fromString, and its
 * code matches EnumValueAdapter and PlaceTypeAdapter.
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

public class ValueTypeAdapter implements JsonSerializer<PlaceType>,
    JsonDeserializer<PlaceType> {

  @Override
  public PlaceType deserialize(JsonElement json, Type typeOfT,
      JsonDeserializationContext context) {
    // What unrecognized text becomes depends on PlaceType.fromString.
    return PlaceType.fromString(json.getAsString());
  }

  @Override
  public JsonElement serialize(PlaceType src, Type typeOfSrc,
      JsonSerializationContext context) {
    return new JsonPrimitive(src.toString());
  }
}
