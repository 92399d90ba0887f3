package adapters;

import com.beacons.android.cloud.model.SleepMode;
import c.d.a.f.b.a.a.a.b0;
import c.d.a.f.b.a.a.a.c0;
import c.d.a.f.b.a.a.a.d0;
import c.d.a.f.b.a.a.a.u;
import c.d.a.f.b.a.a.a.v;
import c.d.a.f.b.a.a.a.w;

import java.lang.reflect.Type;

public class SleepModeAdapter implements d0<SleepMode>,
    v<SleepMode> {

  /**
   * Case-insensitive. Only "flip to stop" and "motion only" are recognized; any other string,
   * including "off", yields OFF.
   */
  @Override
  public SleepMode a(w json, Type typeOfT, u context) {
    if ("flip to stop".equalsIgnoreCase(json.j())) {
      return SleepMode.FLIP_TO_SLEEP;
    } else if ("motion only".equalsIgnoreCase(json.j())) {
      return SleepMode.MOTION_ONLY;
    }
    return SleepMode.OFF;
  }

  /**
   * Any mode other than OFF and MOTION_ONLY is written as "flip to stop".
   */
  @Override
  public w b(SleepMode src, Type typeOfSrc, c0 context) {
    if (src == SleepMode.OFF) {
      return new b0("off");
    } else if (src == SleepMode.MOTION_ONLY) {
      return new b0("motion only");
    }
    return new b0("flip to stop");
  }
}
