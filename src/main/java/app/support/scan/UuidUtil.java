package app.support.scan;

import android.os.ParcelUuid;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.UUID;

public class UuidUtil {
    /**
     * Lower half of the Bluetooth base UUID 00000000-0000-1000-8000-00805F9B34FB.
     */
    private static final long BASE_UUID_LSB = 0x800000805F9B34FBL;

    /**
     * 16- and 32-bit UUIDs come little-endian (9A FE is 0xFE9A) on the Bluetooth base UUID;
     * 128-bit UUIDs come as 16 little-endian bytes.
     */
    public static ParcelUuid fromBytes(byte[] bytes) {
        ByteBuffer buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
        if (bytes.length == 16) {
            long lsb = buffer.getLong();
            // In the 16-byte form the first eight little-endian bytes are the least significant
            // half, hence read before the high half.
            return new ParcelUuid(new UUID(buffer.getLong(), lsb));
        }
        // Any length other than 2 or 16 is read as four bytes; fewer than four throws
        // BufferUnderflowException.
        long shortUuid = bytes.length == 2 ? buffer.getShort() & 0xFFFFL : buffer.getInt() & 0xFFFFFFFFL;
        return new ParcelUuid(new UUID((shortUuid << 32) | 0x1000L, BASE_UUID_LSB));
    }
}
