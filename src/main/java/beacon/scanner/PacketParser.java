/*
 * Generic interface with no methods; its type parameter names the packet type.
 */
package beacon.scanner;

public interface PacketParser<PACKET_TYPE> {
}
