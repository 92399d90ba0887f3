/*
 * Keeps at most one handler per packet type, created by HandlerFactory when the type is added and
 * dropped when it is removed; dispatchAll hands each snapshot to every stored handler.
 */
package app.beacon.scan.handler;

import analytics.events.AnalyticsSink;
import sdk.proximity.core.beacon.scan.store.ScanSnapshot;
import app.estimote.packet.PacketType;

import com.estimote.coresdk.service.BeaconResultSink;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class HandlerRegistryImpl implements HandlerRegistry {
    /**
     * Keyed by type, so adding a type again replaces its handler with a new one, which for
     * NearableHandler discards the nearables it remembered.
     */
    private final Map<PacketType, TypeHandler> handlers = new HashMap();
    private final HandlerFactory factory;
    private final AnalyticsSink analyticsSink;

    public HandlerRegistryImpl(HandlerFactory factory, AnalyticsSink analyticsSink) {
        this.factory = factory;
        this.analyticsSink = analyticsSink;
    }

    @Override
    public void dispatchAll(ScanSnapshot snapshot, BeaconResultSink service) {
        // Iteration follows HashMap order, so the order of sink callbacks across types is not
        // fixed.
        Iterator iterator = this.handlers.values().iterator();

        while(iterator.hasNext()) {
            TypeHandler handler = (TypeHandler)iterator.next();
            handler.dispatch(snapshot, service);
        }

    }

    @Override
    public void removeType(PacketType type) {
        this.handlers.remove(type);
    }

    @Override
    public void addType(PacketType type) {
        this.handlers.put(type, this.factory.createHandler(type, this.analyticsSink));
    }

    @Override
    public boolean hasHandlers() {
        // A type mapped to NoOpHandler still counts.
        return !this.handlers.isEmpty();
    }
}
