/*
 * Declares an empty package-private abstract class that has no members.
 */
package io.smooch.core.network;

abstract class NetworkBase {

}
