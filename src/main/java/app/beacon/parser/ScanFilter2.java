package app.beacon.parser;

public interface ScanFilter2 {

  boolean matches(RawScanResult scanResult);

}
