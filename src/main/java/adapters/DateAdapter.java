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
import java.util.TimeZone;

public class DateAdapter implements JsonSerializer<Date>,
    JsonDeserializer<Date> {

  /**
   * The trailing Z is matched as a literal character and the time is read and written in UTC,
   * with ASCII digits. Each thread has its own instance, as a format is not thread-safe.
   */
  private static final ThreadLocal<DateFormat> dateFormat = new ThreadLocal<DateFormat>() {
    @Override
    protected DateFormat initialValue() {
      DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
      format.setTimeZone(TimeZone.getTimeZone("UTC"));
      return format;
    }
  };

  @Override
  public Date deserialize(JsonElement json, Type typeOfT,
      JsonDeserializationContext context) {
    try {
      return dateFormat.get().parse(json.getAsString());

    } catch (ParseException e) {
      // A parse failure is rethrown wrapped, so callers see a serialization error rather than
      // ParseException.
      throw new JsonParseException(e);
    }
  }

  @Override
  public JsonElement serialize(Date src, Type typeOfSrc,
      JsonSerializationContext context) {
    return new JsonPrimitive(dateFormat.get().format(src));
  }
}
