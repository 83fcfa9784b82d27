/*
 * Does for VideoAdapter what the image adapter's test does. One selected video, bound to one
 * holder, shows no selection background while record mode is on, and shows its check box again
 * once record mode is off.
 */
package app.adapter

import android.app.Activity
import android.net.Uri
import android.view.View
import android.widget.FrameLayout
import app.model4.SelectedMedia
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VideoAdapterTest {
    @Test
    fun aSelectedVideoShowsNoSelectionInRecordModeAndCanBeSelectedAgainAfterIt() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // SelectedMedia takes a second argument, here null, between the uri and the name. The
        // selected flag starts true, so the first bind shows the item as selected.
        val video = SelectedMedia(Uri.parse("content://media/external/video/media/3"), null, "a.mp4", isSelected = true)
        // The third argument is an empty lambda, so it does nothing if the adapter calls it during
        // these binds.
        val adapter = VideoAdapter(host, mutableListOf(video), {})
        val holder = adapter.onCreateViewHolder(FrameLayout(host), 0)
        adapter.onBindViewHolder(holder, 0)

        adapter.setRecordMode(true)
        adapter.onBindViewHolder(holder, 0)
        assertEquals(View.GONE, holder.binding.bgSelectView.visibility)

        adapter.setRecordMode(false)
        adapter.onBindViewHolder(holder, 0)
        assertEquals(View.VISIBLE, holder.binding.checkBox.visibility)
    }
}
