package adapters;

import com.beacons.android.cloud.model.NearableType;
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

public class ItemTypeAdapter implements d0<NearableType>,
    v<NearableType> {

  static final Map<String, NearableType> stringToItem;
  static final Map<NearableType, String> itemToString;

  static {
    Map<String, NearableType> map = new HashMap<String, NearableType>();
    map.put("all", NearableType.ALL);
    map.put("dog", NearableType.DOG);
    map.put("car", NearableType.CAR);
    map.put("fridge", NearableType.FRIDGE);
    map.put("bag", NearableType.BAG);
    map.put("bike", NearableType.BIKE);
    map.put("chair", NearableType.CHAIR);
    map.put("bed", NearableType.BED);
    map.put("door", NearableType.DOOR);
    map.put("shoe", NearableType.SHOE);
    map.put("generic", NearableType.GENERIC);
    map.put("unknown", NearableType.UNKNOWN);

    Map<NearableType, String> reverseMap = new HashMap<NearableType, String>();
    for (String key : map.keySet()) {
      reverseMap.put(map.get(key), key);
    }

    stringToItem = Collections.unmodifiableMap(map);
    itemToString = Collections.unmodifiableMap(reverseMap);
  }

  /**
   * Case-sensitive lookup; unmapped strings, including differently cased ones, become UNKNOWN.
   */
  @Override
  public NearableType a(w json, Type typeOfT,
      u context) {
    if (stringToItem.containsKey(json.j())) {
      return stringToItem.get(json.j());
    }
    return NearableType.UNKNOWN;
  }

  /**
   * A NearableType missing from the map is written with a null value.
   */
  @Override
  public w b(NearableType src, Type typeOfSrc,
      c0 context) {
    return new b0(itemToString.get(src));
  }
}
