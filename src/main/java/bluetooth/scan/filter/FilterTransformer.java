/*
 * Type for scan filter transformers, parameterized by the settings type.
 */
package bluetooth.scan.filter;

public interface FilterTransformer<SETTINGS_TYPE> {

}
