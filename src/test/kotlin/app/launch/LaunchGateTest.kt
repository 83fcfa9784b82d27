/*
 * Drives LaunchGate through its consent states and a ProgressSimulator through a fast-forwarded
 * run. LaunchGate is called directly, with no screen. start() sets the state either to ask or to
 * skip, and onAccepted or onAnswer move it on; each result is read back from state.value. The
 * progress test has to idle the main looper, because the simulator's reports reach the callback
 * only as the looper runs.
 */
package app.launch

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The launcher's consent steps: asked on a first start, answered, and skipped once the agreement is recorded;
 *  and its launch progress. */
@RunWith(RobolectricTestRunner::class)
class LaunchGateTest {
    @Test
    fun consentIsAskedUntilTheAgreementIsRecorded() {
        LaunchGate.start()
        assertEquals(LaunchState.ShowAgreement, LaunchGate.state.value)
        LaunchGate.onAccepted()
        LaunchGate.start()
        assertEquals(LaunchState.AlreadyAgreed, LaunchGate.state.value)
    }

    @Test
    fun theDialogsAnswersLeadToAgreedRetainPromptOrExit() {
        LaunchGate.start()
        LaunchGate.onAnswer(LaunchState.Failed)
        assertEquals(LaunchState.ShowPolicy, LaunchGate.state.value)
        LaunchGate.onAnswer(LaunchState.Ready)
        assertEquals(LaunchState.Exit, LaunchGate.state.value)
        LaunchGate.start()
        assertEquals("declining records nothing", LaunchState.ShowAgreement, LaunchGate.state.value)
        LaunchGate.onAnswer(LaunchState.Loading)
        assertEquals(LaunchState.Agreed, LaunchGate.state.value)
    }

    @Test
    fun aLaunchWithoutProgressStepsShowsTheProgressFullWhenFastForwarded() {
        // Starts at -1, outside any progress value, so a callback that never runs fails the final
        // check.
        var shown = -1
        val simulator = ProgressSimulator(RuntimeEnvironment.getApplication(), object : ProgressCallback {
            override fun onProgress(progress: Int, repeatTimes: Int) { shown = progress }
        })
        simulator.start(false)
        simulator.fastForward()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(simulator.maxProgress, shown)
    }
}
