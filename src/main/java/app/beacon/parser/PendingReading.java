/*
 * Holds one device's partial telemetry packet plus a flag for each of its three parts.
 */
package app.beacon.parser;

import sdk.proximity.core.model.packet.TelemetryPacket;

class PendingReading {
  public TelemetryPacket reading = new TelemetryPacket();
  public boolean gotHeader;

  public boolean gotFirstPart;

  public boolean gotSecondPart;

  public PendingReading() {}
}
