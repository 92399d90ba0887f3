/*
 * Writes UUIDs as uppercase canonical strings and parses them with UUID.fromString. fromString
 * accepts either case, so a value written here reads back as an equal UUID.
 */
package adapters;

import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.UUID;

public class UuidAdapter implements JsonSerializer<UUID>,
    JsonDeserializer<UUID> {

  @Override
  public UUID deserialize(JsonElement json, Type typeOfT,
      JsonDeserializationContext context) {
    return UUID.fromString(json.getAsString());
  }

  @Override
  public JsonElement serialize(UUID src, Type typeOfSrc,
      JsonSerializationContext context) {
    // The result is the canonical 36-character form with its hex digits in uppercase, for example
    // "0A1B...".
    return new JsonPrimitive(src.toString().toUpperCase());
  }
}
