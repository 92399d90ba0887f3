/*
 * Maps a packet type to the handler that reports it: all five Eddystone types share the
 * EddystoneHandler class, and any type not listed gets a NoOpHandler.
 */
package app.beacon.scan.handler;

import analytics.events.AnalyticsSink;
import sdk.cache.Preconditions;
import app.estimote.packet.PacketType;

public class HandlerFactory {
    public HandlerFactory() {
    }

    public TypeHandler createHandler(PacketType type, AnalyticsSink analyticsSink) {
        // A switch on a null enum throws, so the type is checked first.
        Preconditions.requireNonNull(type);
        switch (type) {
            // Each call returns a new handler, so enabling two Eddystone types gives two handlers,
            // each sending the full merged Eddystone list on every dispatch.
            case EDDYSTONE_GENERAL:
            case EDDYSTONE_EID:
            case EDDYSTONE_UID:
            case EDDYSTONE_URL:
            case EDDYSTONE_TELEMETRY:
                return new EddystoneHandler();
            case NEARABLE:
                // Only the nearable handler is given the analytics sink.
                return new NearableHandler(analyticsSink);
            case ESTIMOTE_TELEMETRY:
                return new TelemetryHandler();
            case MIRROR:
                return new MirrorHandler();
            case ESTIMOTE_LOCATION:
                return new LocationHandler();
            case CONFIGURABLE_DEVICE:
                return new ConfigurableDeviceHandler();
            default:
                return new NoOpHandler();
        }
    }
}
