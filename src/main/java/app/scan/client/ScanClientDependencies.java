/*
 * Holds the packet provider, Bluetooth scanner and scanner environment as public fields that
 * ScanClientMembersInjector assigns.
 */
package app.scan.client;

import app.scanning.api.scanner.BluetoothScanner;
import beacon.scan.BeaconScannerApi;

public abstract class ScanClientDependencies {

    public com.estimote.scanning_sdk.packet_provider.service.PacketProvider packetProvider;
    public BluetoothScanner bluetoothScanner;
    public BeaconScannerApi environment;
}
