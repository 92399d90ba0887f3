/*
 * Writes AdvertisedIdKind as its integer code field and reads it back through
 * AdvertisedIdKind.fromCode, so the JSON form is a number rather than a name.
 */
package adapters;

import settings.advertising.AdvertisedIdKind;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

public class CodeEnumAdapter implements JsonSerializer<AdvertisedIdKind>,
    JsonDeserializer<AdvertisedIdKind> {

  @Override
  public AdvertisedIdKind deserialize(JsonElement json, Type typeOfT,
      JsonDeserializationContext context) {
    // getAsInt needs a numeric element, or a string Gson can read as one; for example, 3 becomes
    // fromCode(3).
    return AdvertisedIdKind.fromCode(json.getAsInt());
  }

  @Override
  public JsonElement serialize(AdvertisedIdKind src, Type typeOfSrc,
      JsonSerializationContext context) {
    return new JsonPrimitive(src.code);
  }
}
