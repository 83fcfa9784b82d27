/*
 * Mutable holder for the flopped state, its FlopState and an optional Animator.
 */
package app.flop

import android.animation.Animator

data class FlopAnimState(
    var flopped: Boolean,
    var flopAnimStatus: FlopState,
    var flopAnim: Animator? = null
)
