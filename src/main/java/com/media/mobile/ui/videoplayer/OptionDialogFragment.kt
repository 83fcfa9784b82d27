/*
 * Shows a message with a confirm and a cancel button. Only confirm calls the listener's onConfirm;
 * cancel just closes the dialog.
 */
package com.media.mobile.ui.videoplayer

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import neo.android.ctscroge.tjb.R

/** The player page's guide: confirming goes on to the page the listener opens. */
class OptionDialogFragment : DialogFragment() {
    interface OptionListener {
        fun onConfirm()
    }

    /**
     * A plain field, not saved with the fragment, so a dialog recreated by the system has none
     * until setOptionListener runs again.
     */
    private var listener: OptionListener? = null

    fun setOptionListener(listener: OptionListener) {
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.video_option_message)
            .setPositiveButton(R.string.video_option_confirm) { _, _ -> listener?.onConfirm() }
            .setNegativeButton(R.string.video_option_cancel, null)
            .create()
}
