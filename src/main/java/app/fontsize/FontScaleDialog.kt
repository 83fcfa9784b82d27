/*
 * Dialog that writes scale to the system font scale setting when the dialog is created, then shows
 * the value.
 */
package app.fontsize

import android.app.Dialog
import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import neo.android.ctscroge.tjb.R

/** Writes the chosen [scale] as the system font scale (the write-settings permission is granted by then) and says so. */
class FontScaleDialog : DialogFragment() {
    /**
     * Set by the caller before showing; saved in onSaveInstanceState so that a recreated dialog
     * restores and writes the same value.
     */
    var scale = 1.0F

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putFloat("scale", scale)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        savedInstanceState?.let { scale = it.getFloat("scale", scale) }
        // Writing runs in every onCreateDialog, including after recreation, so the same value is
        // written again.
        Settings.System.putFloat(requireContext().contentResolver, Settings.System.FONT_SCALE, scale)
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.font_scale_set_title)
            .setMessage(getString(R.string.font_scale_set, scale))
            .setPositiveButton(android.R.string.ok, null)
            .create()
    }
}
