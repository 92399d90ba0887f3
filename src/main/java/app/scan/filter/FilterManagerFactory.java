/*
 * Picks FilterManagerImpl at the Lollipop SDK level or higher, where platform scan filters exist,
 * and the no-op EmptyFilterManager below it.
 */
package app.scan.filter;

import android.os.Build;

public class FilterManagerFactory {

    public FilterManager createManager(int intSdkVer, FilterFactory filterFactory) {
        if (intSdkVer >= Build.VERSION_CODES.LOLLIPOP) {
            return new FilterManagerImpl(filterFactory);
        } else {
            return new EmptyFilterManager();
        }
    }
}
