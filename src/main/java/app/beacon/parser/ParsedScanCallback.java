/*
 * Receives one parsed result together with the timestamp of its scan.
 */
package app.beacon.parser;

public interface ParsedScanCallback<T> {

    void accept(T result, long timestamp);
}
