/*
 * Receives the confirm tap from CancelDialogFragment.
 */
package ads

interface CancelListener {
    fun onCancelConfirmed()
}
