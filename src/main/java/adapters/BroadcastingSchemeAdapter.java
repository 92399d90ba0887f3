package adapters;

import com.beacons.android.cloud.model.BroadcastingScheme;
import c.d.a.f.b.a.a.a.a0;
import c.d.a.f.b.a.a.a.b0;
import c.d.a.f.b.a.a.a.c0;
import c.d.a.f.b.a.a.a.d0;
import c.d.a.f.b.a.a.a.u;
import c.d.a.f.b.a.a.a.v;
import c.d.a.f.b.a.a.a.w;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class BroadcastingSchemeAdapter implements d0<BroadcastingScheme>,
  v<BroadcastingScheme> {

  static final Map<String, BroadcastingScheme> stringToScheme;
  static final Map<BroadcastingScheme, String> schemeToString;

  static {
    Map<String, BroadcastingScheme> map = new HashMap<String, BroadcastingScheme>();
    map.put(BroadcastingScheme.NEARABLE.value, BroadcastingScheme.NEARABLE);
    map.put(BroadcastingScheme.IBEACON.value, BroadcastingScheme.IBEACON);
    map.put(BroadcastingScheme.EDDYSTONE_URL.value, BroadcastingScheme.EDDYSTONE_URL);

    Map<BroadcastingScheme, String> reverseMap = new HashMap<BroadcastingScheme, String>();
    for (String key : map.keySet()) {
      reverseMap.put(map.get(key), key);
    }

    stringToScheme = Collections.unmodifiableMap(map);
    schemeToString = Collections.unmodifiableMap(reverseMap);
  }

  /**
   * Unlike the other lookup adapters, an unknown scheme string throws instead of falling back to a
   * default.
   */
  @Override
  public BroadcastingScheme a(w json, Type typeOfT,
              u context) {
    if (!stringToScheme.containsKey(json.j())) {
      throw new a0("Unknown broadcasting scheme.");
    }
    return stringToScheme.get(json.j());
  }

  /**
   * A scheme not registered in the map is written with a null value.
   */
  @Override
  public w b(BroadcastingScheme src, Type typeOfSrc,
              c0 context) {
    return new b0(schemeToString.get(src));
  }
}
