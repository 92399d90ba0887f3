package adapters;

import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateAdapter implements JsonSerializer<Date>,
    JsonDeserializer<Date> {

  /**
   * The trailing Z is matched as a literal character, and the format is parsed with the default
   * locale. One instance is shared across all conversions.
   */
  private static final DateFormat dateFormat =
      new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());

  @Override
  public Date deserialize(JsonElement json, Type typeOfT,
      JsonDeserializationContext context) {
    try {
      return dateFormat.parse(json.getAsString());

    } catch (ParseException e) {
      // A parse failure is rethrown wrapped, so callers see a serialization error rather than
      // ParseException.
      throw new JsonParseException(e);
    }
  }

  @Override
  public JsonElement serialize(Date src, Type typeOfSrc,
      JsonSerializationContext context) {
    return new JsonPrimitive(dateFormat.format(src));
  }
}
