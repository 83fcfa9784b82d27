/*
 * Checks that FileUtils2.copyFile, with overwriting not allowed, returns false and leaves an
 * existing destination unchanged.
 */
package app.device

import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

class FileUtils2Test {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun aCopyNotAllowedToOverwriteLeavesTheExistingFileAsItWas() {
        val src = folder.newFile("new.txt").apply { writeText("new") }
        val dest = File(folder.root, "kept.txt").apply { writeText("old") }

        // The third argument forbids overwriting, and the destination already exists.
        assertFalse(FileUtils2.copyFile(src, dest, false))
        assertEquals("old", dest.readText())
    }
}
