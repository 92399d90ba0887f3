/*
 * Builds a fresh dispatcher, with its own parser chain and relays, on each call.
 */
package app.beacon.dispatch;

public class DispatcherFactory {

    public PacketDispatcher create() {
        return new PacketDispatcherImpl();
    }
}
