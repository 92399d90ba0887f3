/*
 * Member-free PacketParser over Object, which TargetApi marks for Android API 21.
 */
package beacon.scan.estimote;

import android.annotation.TargetApi;

import beacon.scanner.PacketParser;

@TargetApi(21)
public final class EmptyScanFilter implements PacketParser<Object> {

}
