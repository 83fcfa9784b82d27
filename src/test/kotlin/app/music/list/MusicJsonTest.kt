package app.music.list

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MusicJsonTest {
    // The parser's keys are hidden strings, so the list and every field stand under the one empty key
    @Test
    fun eachElementOfTheListBecomesATrackAndBrokenTextNoList() {
        val list = parseMusicList("""{"": [{"": "Rain"}, {"": "Waves"}]}""")!!
        assertEquals(listOf(MusicItem("Rain", "Rain", "Rain", "Rain", "Rain", "Rain"),
            MusicItem("Waves", "Waves", "Waves", "Waves", "Waves", "Waves")), list.items)
        assertNull(parseMusicList("""{"": ["""))
        assertNull(parseMusicList("{}")!!.items)
    }
}
