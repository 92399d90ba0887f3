package app.scan.core;

/**
 * Specifies which scan type to use.
 */
public enum ScanType {
    /**
     * Background scan type.
     */
    BACKGROUND,
    /**
     * Foreground scan type.
     */
    FOREGROUND
}
