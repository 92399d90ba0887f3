/*
 * Two equality checks in which a null expected name or a null last error code never counts as a
 * match.
 */
package app.support.text;

public class ScanErrorChecker {
    public static boolean matchesName(String expected, String name) {
        return expected != null && expected.equals(name);
    }

    public static boolean isSameError(Integer lastError, int errorCode) {
        return lastError != null && lastError == errorCode;
    }
}
