package adapters;

import com.beacons.android.cloud.model.Namespace;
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

public class NamespaceAdapter implements d0<Namespace>,
    v<Namespace> {
  static final Map<String, Namespace> stringToNamespace;
  static final Map<Namespace, String> namespaceToString;

  static {
    Map<String, Namespace> map = new HashMap<String, Namespace>();
    map.put("estimote", Namespace.ESTIMOTE_DEFAULT);
    map.put("eddystone_uid", Namespace.EDDYSTONE_UID);
    map.put("eddystone_url", Namespace.EDDYSTONE_URL);

    Map<Namespace, String> reverseMap = new HashMap<Namespace, String>();
    for (String key : map.keySet()) {
      reverseMap.put(map.get(key), key);
    }

    stringToNamespace = Collections.unmodifiableMap(map);
    namespaceToString = Collections.unmodifiableMap(reverseMap);
  }

  /**
   * Matching is case-sensitive; any unmapped string falls back to ESTIMOTE_DEFAULT instead of
   * failing.
   */
  @Override
  public Namespace a(w json, Type typeOfT,
      u context) {
    if (stringToNamespace.containsKey(json.j())) {
      return stringToNamespace.get(json.j());
    }
    return Namespace.ESTIMOTE_DEFAULT;
  }

  /**
   * A Namespace without an entry in the map is written with a null value.
   */
  @Override
  public w b(Namespace src, Type typeOfSrc,
      c0 context) {
    return new b0(namespaceToString.get(src));
  }
}
