/*
 * Declares an empty abstract base type with no members or behaviour.
 */
package app.bluetooth;

abstract class BaseModule {
}
