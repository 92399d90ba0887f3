/*
 * Converts SleepMode to and from the phrases "off", "motion only" and "flip to stop", using
 * if-chains instead of lookup tables. Matching is case-insensitive, and any unmatched text reads
 * as OFF.
 */
package adapters;

import com.beacons.android.cloud.model.SleepMode;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

public class SleepModeAdapter implements JsonSerializer<SleepMode>,
    JsonDeserializer<SleepMode> {

  @Override
  public SleepMode deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
    // The wire text "flip to stop" maps to FLIP_TO_SLEEP. equalsIgnoreCase also accepts forms such
    // as "Flip To Stop".
    if ("flip to stop".equalsIgnoreCase(json.getAsString())) {
      return SleepMode.FLIP_TO_SLEEP;
    } else if ("motion only".equalsIgnoreCase(json.getAsString())) {
      return SleepMode.MOTION_ONLY;
    }
    // "off" and any other string, for example "sleep", arrive here.
    return SleepMode.OFF;
  }

  @Override
  public JsonElement serialize(SleepMode src, Type typeOfSrc, JsonSerializationContext context) {
    if (src == SleepMode.OFF) {
      return new JsonPrimitive("off");
    } else if (src == SleepMode.MOTION_ONLY) {
      return new JsonPrimitive("motion only");
    }
    // Every mode other than OFF and MOTION_ONLY, including FLIP_TO_SLEEP, is written as "flip to
    // stop".
    return new JsonPrimitive("flip to stop");
  }
}
