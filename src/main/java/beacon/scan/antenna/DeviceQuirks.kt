/*
 * Maps a device's manufacturer and model to a fixed integer offset and wraps it in an
 * AntennaBiasCorrection. resolve hands both strings to getOffsetFor, which picks one per-maker
 * table by the lowercased manufacturer. Each table matches the model exactly and falls back to 0.
 * The class holds no state, so calls may come in any order.
 */
package beacon.scan.antenna

class DeviceQuirks  {
    private fun getSonyModelOffset(deviceModel: String) = when (deviceModel) {
        "F8331" -> 6
        else -> 0
    }

    private fun getSamsungModelOffset(deviceModel: String) = when (deviceModel) {
        "SM-G920F" -> -2
        "SM-G950F" -> -2
        else -> 0
    }

    private fun getHuaweiModelOffset(deviceModel: String) = when (deviceModel) {
        "Nexus 6P" -> 0
        else -> 0
    }

    private fun getGoogleModelOffset(deviceModel: String) = when (deviceModel) {
        "Pixel" -> 5
        "Pixel XL" -> 2
        else -> 0
    }

    private fun getOnePlusModelOffset(deviceModel: String) = when (deviceModel) {
        "One" -> 2
        "A0001" -> 2
        else -> 0
    }

    private fun getMotorolaModelOffset(deviceModel: String) = when (deviceModel) {
        "Nexus 6" -> -6
        else -> 0
    }

    // Offset for a known manufacturer and model; 0 for anything not listed.
    private fun getOffsetFor(manufacturer: String, deviceModel: String): Int {
        // Only the manufacturer is lowercased, so models must match case exactly: "pixel" under
        // "Google" yields 0, while "Pixel" yields 5.
        return when (manufacturer.lowercase()) {
            "google" -> getGoogleModelOffset(deviceModel)
            "samsung" -> getSamsungModelOffset(deviceModel)
            "huawei" -> getHuaweiModelOffset(deviceModel)
            "sony" -> getSonyModelOffset(deviceModel)
            "oneplus" -> getOnePlusModelOffset(deviceModel)
            "motorola" -> getMotorolaModelOffset(deviceModel)
            else -> 0
        }
    }

    fun resolve(manufacturer: String, deviceModel: String): AntennaBiasCorrection {
        return AntennaBiasCorrection(getOffsetFor(manufacturer, deviceModel))
    }
}
