/*
 * Reads an error reply body from the cloud: open wraps the raw stream in a UTF-8 reader, and parse
 * hands that reader to a new Gson, which fills the private message field by reflection. A reply
 * without a message key leaves getMessage returning null.
 */
package vendor.beacons.core.network.codec.errors;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

/**
 * Reads the cloud's JSON error body, {"message": "..."}.
 */
public class ErrorBodyParser {
  /**
   * Gson sets this by field name, so the name must match the JSON key "message".
   */
  private String message;

  public static Reader open(InputStream body) {
    return new InputStreamReader(body, StandardCharsets.UTF_8);
  }

  /**
   * A fresh default Gson is built on each call; it uses none of the custom adapters that the SDK
   * registers elsewhere.
   */
  public static ErrorBodyParser parse(Reader reader) {
    return new Gson().fromJson(reader, ErrorBodyParser.class);
  }

  public String getMessage() {
    return message;
  }
}
