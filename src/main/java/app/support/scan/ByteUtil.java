package app.support.scan;

public class ByteUtil {
    /**
     * Reads the low {@code bits} bits of {@code value} as a two's-complement number.
     */
    public static int fixedPoint(int value, int bits) {
        int mask = (1 << bits) - 1;
        value &= mask;
        // With bits 12, 0x7FF gives 2047 and 0xFFF gives -1; bits must be 1 to 31.
        return (value & (1 << (bits - 1))) != 0 ? value - (1 << bits) : value;
    }
}
