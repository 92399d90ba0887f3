/*
 * Service UUID configuration taken by most of the filter transformers.
 */
package bluetooth.scan.filter;

import android.os.ParcelUuid;

import java.util.UUID;

public final class ServicesUuidConfig {

    public ServicesUuidConfig() {
        // UUID.fromString throws IllegalArgumentException on a malformed string, so a bad literal
        // fails at construction.
        new ParcelUuid(UUID.fromString("0000feaa-0000-1000-8000-00805f9b34fb"));
        new ParcelUuid(UUID.fromString("0000fe9a-0000-1000-8000-00805f9b34fb"));
        new ParcelUuid(UUID.fromString("0000180a-0000-1000-8000-00805f9b34fb"));
    }

}
