/*
 * Reports beacon sightings for analytics, one beacon with its proximity zone or many with one
 * place type.
 */
package analytics.events;

import vendor.beacons.core.cloud.model.PlaceType;
import app.beacon.proximity.ProximityZone;
import app.estimote.packet.BeaconRegion;

import java.util.Collection;

public interface AnalyticsSink {

  void logEvent(BeaconRegion beacon, ProximityZone zone);

  void recordEvents(Collection<BeaconRegion> beacons, PlaceType placeType);
}
