/*
 * Carries DeviceId as a plain JSON string. Reading builds it with DeviceId.fromString and writing
 * emits its getValue result, so a value round-trips only if fromString accepts the form that
 * getValue produces.
 */
package adapters;

import app.model.DeviceId;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

public class DeviceIdAdapter implements JsonSerializer<DeviceId>,
    JsonDeserializer<DeviceId> {

  @Override
  public DeviceId deserialize(JsonElement json, Type typeOfT,
      JsonDeserializationContext context) {
    return DeviceId.fromString(json.getAsString());
  }

  @Override
  public JsonElement serialize(DeviceId src, Type typeOfSrc,
      JsonSerializationContext context) {
    return new JsonPrimitive(src.getValue());
  }
}
