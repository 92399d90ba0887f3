/*
 * Serializes MacAddress as a JSON string using getValue and parses it back with
 * MacAddress.fromString. A round trip holds only if fromString accepts the form that getValue
 * produces.
 */
package adapters;

import app.beacon.common.MacAddress;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

public class MacAddressAdapter implements JsonSerializer<MacAddress>,
    JsonDeserializer<MacAddress> {

  @Override
  public MacAddress deserialize(JsonElement json, Type typeOfT,
      JsonDeserializationContext context) {
    return MacAddress.fromString(json.getAsString());
  }

  @Override
  public JsonElement serialize(MacAddress src, Type typeOfSrc,
      JsonSerializationContext context) {
    return new JsonPrimitive(src.getValue());
  }
}
