/*
 * Values for Nearable's firmwareState, parcelled by ordinal, so their order matters.
 */
package app.estimote.packet;

public enum FirmwareType {
    APP,
    BOOTLOADER
}
