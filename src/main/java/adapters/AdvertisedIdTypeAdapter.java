/*
 * Converts AdvertisedIdType values to and from JSON strings for Gson. It reads through
 * AdvertisedIdType.fromString and writes the enum's toString result, so the wire form is the
 * enum's lowercase value string.
 */
package adapters;

import model.AdvertisedIdType;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

public class AdvertisedIdTypeAdapter implements JsonSerializer<AdvertisedIdType>,
    JsonDeserializer<AdvertisedIdType> {

  @Override
  public AdvertisedIdType deserialize(JsonElement json, Type typeOfT,
      JsonDeserializationContext context) {
    // A string that matches no constant reads as TYPE_UNSPECIFIED, because fromString falls back
    // to it instead of throwing.
    return AdvertisedIdType.fromString(json.getAsString());
  }

  @Override
  public JsonElement serialize(AdvertisedIdType src, Type typeOfSrc,
      JsonSerializationContext context) {
    return new JsonPrimitive(src.toString());
  }
}
