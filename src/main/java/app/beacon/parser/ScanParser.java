/*
 * Base for the parsers. matches runs parse, passes a non-null result to the callback with the
 * scan's timestampMillis, and reports true. A null result, a null callback or any exception gives
 * false, including an exception thrown by the callback, and exceptions are only logged.
 */
package app.beacon.parser;

import app.beacon.rssi.device.DeviceRssiEstimator;
import sdk.cache.DebugLog;

public abstract class ScanParser<T> implements ScanResultFilter {

    public DeviceRssiEstimator cache;
    public ParsedScanCallback<T> callback;

    public ScanParser(DeviceRssiEstimator cache, ParsedScanCallback<T> callback)
    {
        this.cache = cache;
        this.callback = callback;
    }

    @Override
    public boolean matches(RawScanResult scanResult)
    {
        try {
            T result = parse(scanResult);
            if (result != null && callback != null)
            {
                callback.accept(result, scanResult.timestampMillis);
                return true;
            }
        } catch (Exception e) {
            DebugLog.logError("Unable to parse scan record: " + e.getMessage());
        }

        return false;
    }

    protected abstract T parse(RawScanResult scanResult);
}
