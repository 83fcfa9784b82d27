package app.launch

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The launcher's consent steps: asked on a first start, answered, and skipped once the agreement is recorded. */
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
}
