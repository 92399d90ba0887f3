/*
 * Checks that DeviceQuirks.resolve maps a listed maker and model to its AntennaBiasCorrection
 * offset, matching the maker in any case, and returns an offset of 0 for any pair it does not
 * list.
 */
package beacon.scan.antenna;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DeviceQuirksTest {

    private final DeviceQuirks quirks = new DeviceQuirks();

    @Test
    public void listedModelsGetTheirOffsetWhateverTheMakersCase() {
        assertEquals(new AntennaBiasCorrection(5), quirks.resolve("Google", "Pixel"));
        assertEquals(new AntennaBiasCorrection(-2), quirks.resolve("SAMSUNG", "SM-G950F"));
        assertEquals(new AntennaBiasCorrection(-6), quirks.resolve("motorola", "Nexus 6"));
    }

    @Test
    public void unlistedModelOrMakerGetsNoOffset() {
        assertEquals(new AntennaBiasCorrection(0), quirks.resolve("samsung", "SM-G950U"));
        // A listed model under another maker also gets 0, so maker and model are matched together.
        assertEquals(new AntennaBiasCorrection(0), quirks.resolve("Xiaomi", "Pixel"));
    }
}
