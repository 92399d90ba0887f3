/*
 * Empty abstract base type that declares no members.
 */
package app.scan.ble;

abstract class ScannerBase {
}
