package app.beacon.parser;

import app.packet.TelemetryPacket;

class PendingReading {
  public TelemetryPacket reading = new TelemetryPacket();
  public boolean gotHeader;

  public boolean gotFirstPart;

  public boolean gotSecondPart;

  public PendingReading() {}
}
