/*
 * Orders Mirror packets by ascending computed distance, turning each one's rssi and measuredPower
 * into a distance through DistanceCalculator and comparing the two doubles.
 */
package app.beacon.region;

import app.beacon.DistanceCalculator;
import app.estimote.packet.Mirror;

import java.util.Comparator;

final class DistanceComparator implements Comparator<Mirror> {

    @Override
    public int compare(Mirror lhs, Mirror rhs) {
        double lhsDistance = DistanceCalculator.computeDistance(lhs.rssi, lhs.measuredPower);
        double rhsDistance = DistanceCalculator.computeDistance(rhs.rssi, rhs.measuredPower);
        return Double.compare(lhsDistance, rhsDistance);
    }
}
