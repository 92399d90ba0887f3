/*
 * Keeps one RSSI filter per Bluetooth device so each device's readings are smoothed independently.
 * estimate finds or creates the device's state and records when the device was last seen. At most
 * once per 30 seconds of caller-supplied time, it drops devices unseen for over 30 seconds, then
 * filters the reading. Each filter is built from the smoothing mode, with the timeout as its reset
 * interval.
 */
package app.beacon.rssi.device;

import android.bluetooth.BluetoothDevice;

import app.beacon.rssi.RssiFilterFactory;
import app.beacon.rssi.SmoothingMode;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

class CachingDeviceEstimator implements DeviceRssiEstimator {

    private final Map<BluetoothDevice, DeviceState> devices;

    private final long timeoutMillis;
    private final SmoothingMode cacheMode;

    CachingDeviceEstimator(long timeoutMillis, SmoothingMode cacheMode) {
        this.devices = new ConcurrentHashMap<>();
        this.timeoutMillis = timeoutMillis;
        this.cacheMode = cacheMode;
    }

    private DeviceState createState(BluetoothDevice device) {
        DeviceState state = new DeviceState();
        state.filter = new RssiFilterFactory().createFilter(cacheMode, timeoutMillis);

        devices.put(device, state);

        return state;
    }

    @Override
    public int estimate(BluetoothDevice device, int originalRssi, long timestampMillis) {
        DeviceState state = devices.get(device);

        if (state == null) {
            state = createState(device);
        }

        state.lastSeen = timestampMillis;

        // With lastScanTime null on the first call, eviction runs at once. Afterwards, with a last
        // scan at 0 ms, a call at 30000 ms skips eviction and one at 30001 ms runs it; the current
        // device was just stamped and so survives.
        if (lastScanTime == null || timestampMillis - lastScanTime > 30000L) {
            evictStale(timestampMillis);
            lastScanTime = timestampMillis;
        }

        return state.filter.filter(originalRssi, timestampMillis);
    }

    // only ever go through eviction procedure once every 30s, and ensure that all values
    // older than 30 seconds are evicted.
    private Long lastScanTime;

    private void evictStale(long currentTimeMillis) {
        Set<BluetoothDevice> evictionSet = new HashSet<>();

        for (Map.Entry<BluetoothDevice, DeviceState> entry : devices.entrySet()) {
            if (currentTimeMillis - entry.getValue().lastSeen > 30000L) {
                evictionSet.add(entry.getKey());
            }
        }

        for (BluetoothDevice adr : evictionSet) {
            devices.remove(adr);
        }
    }
}
