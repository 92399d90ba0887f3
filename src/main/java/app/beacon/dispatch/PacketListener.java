/*
 * Receives each recognized packet with the timestamp of the scan it came from.
 */
package app.beacon.dispatch;

import app.estimote.packet.Packet;

public interface PacketListener {

    void onPacket(Packet packet, long timestamp);
}
