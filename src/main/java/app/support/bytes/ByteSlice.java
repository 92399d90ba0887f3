/*
 * Holds its own copy of a byte range, and compares, hashes and prints it by content as lower-case
 * hex.
 */
package app.support.bytes;

import java.util.Arrays;

/**
 * A copy of a range of bytes, shown as lower-case hex.
 */
public class ByteSlice {
    private final byte[] data;

    private ByteSlice(byte[] data) {
        this.data = data;
    }

    public static ByteSlice of(byte[] bytes, int offset, int length) {
        // copyOfRange copies, so later writes to the source array do not change the slice.
        return new ByteSlice(Arrays.copyOfRange(bytes, offset, offset + length));
    }

    public byte[] getData() {
        return data;
    }

    public String toHexString() {
        StringBuilder hex = new StringBuilder();
        for (byte b : data) {
            // Masking to 0–255 keeps negative bytes at two digits: the byte -1 prints as ff, and
            // 10 prints as 0a.
            hex.append(String.format("%02x", b & 0xFF));
        }
        return hex.toString();
    }

    public String asString() {
        return toHexString();
    }

    @Override
    public boolean equals(Object o) {
        return this == o || (o instanceof ByteSlice && Arrays.equals(data, ((ByteSlice) o).data));
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(data);
    }

    @Override
    public String toString() {
        return toHexString();
    }
}
