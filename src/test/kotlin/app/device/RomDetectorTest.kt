package app.device

import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RomDetectorTest {
    @Test
    fun aDeviceWithoutTheRomsSystemPropertyIsNotTakenForThatRom() {
        // the property's lookup finds nothing here, as on a device that lacks it
        assertFalse(RomDetector.isPropertyContains())
        assertFalse(RomDetector.isPropertyContainsLower())
    }
}
