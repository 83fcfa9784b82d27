package app.ui.binding2

import android.view.LayoutInflater
import android.widget.LinearLayout
import neo.android.ctscroge.tjb.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ResourcePipelineTest {
    @Test
    fun firstCommitBindingInflatesAppLayoutAndNumericIdsResolve() {
        val context = RuntimeEnvironment.getApplication()
        val binding = GammaTextBinding.inflate(LayoutInflater.from(context))
        assertTrue(binding.root is LinearLayout)
        assertEquals(R.id.Ehhhhh686E0, binding.textView.id)

        val density = context.resources.displayMetrics.density
        assertEquals(0x7f070131, 2131165489)
        assertEquals(16f * density, context.resources.getDimension(2131165489), 0.01f)
        assertEquals(300f * density, context.resources.getDimension(2131165602), 0.01f)
    }
}
