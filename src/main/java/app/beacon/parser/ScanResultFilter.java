/*
 * A single-method contract that each dispatcher listener implements to receive scan results.
 */
package app.beacon.parser;

public interface ScanResultFilter {

  boolean matches(RawScanResult scanResult);

}
