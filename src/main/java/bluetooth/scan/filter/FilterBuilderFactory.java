/*
 * Factory that every filter transformer here takes; it is not final.
 */
package bluetooth.scan.filter;

import android.annotation.TargetApi;

@TargetApi(21)
public class FilterBuilderFactory {

}
