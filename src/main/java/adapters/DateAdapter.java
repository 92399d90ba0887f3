package adapters;

import c.d.a.f.b.a.a.a.a0;
import c.d.a.f.b.a.a.a.b0;
import c.d.a.f.b.a.a.a.c0;
import c.d.a.f.b.a.a.a.d0;
import c.d.a.f.b.a.a.a.u;
import c.d.a.f.b.a.a.a.v;
import c.d.a.f.b.a.a.a.w;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateAdapter implements d0<Date>,
    v<Date> {

  /**
   * The trailing Z is matched as a literal character, and the format is parsed with the default
   * locale. One instance is shared across all conversions.
   */
  private static final DateFormat dateFormat =
      new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());

  @Override
  public Date a(w json, Type typeOfT,
      u context) {
    try {
      return dateFormat.parse(json.j());

    } catch (ParseException e) {
      // A parse failure is rethrown wrapped, so callers see a serialization error rather than
      // ParseException.
      throw new a0(e);
    }
  }

  @Override
  public w b(Date src, Type typeOfSrc,
      c0 context) {
    return new b0(dateFormat.format(src));
  }
}
