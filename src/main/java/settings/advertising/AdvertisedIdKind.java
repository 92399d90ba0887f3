package settings.advertising;

/**
 * Broadcasting power levels: {@code value} is the power in dBm, {@code code} the level number.
 */
public enum AdvertisedIdKind {
    LEVEL_1(1, -30),
    LEVEL_2(2, -20),
    LEVEL_3(3, -16),
    LEVEL_4(4, -12),
    LEVEL_5(5, -8),
    LEVEL_6(6, -4),
    LEVEL_7(7, 0),
    LEVEL_8(8, 4);

    public final int code;
    public final int value;

    AdvertisedIdKind(int code, int value) {
        this.code = code;
        this.value = value;
    }

    /**
     * Looks up by level number, not by dBm: fromCode(4) is LEVEL_4 at -12 dBm.
     */
    public static AdvertisedIdKind fromCode(int code) {
        for (AdvertisedIdKind kind : values()) {
            if (kind.code == code) {
                return kind;
            }
        }
        // Unknown codes give null, not an exception; callers must check.
        return null;
    }
}
