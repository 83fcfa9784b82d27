/*
 * Handles confirm and cancel from the empower dialog. Confirm reports an event, sends an auth
 * request through the host activity, then dismisses; cancel just dismisses.
 */
package app.ads3

import app.auth.WxLoginHelper
import app.base.BaseDialogActivity
import app.util2.StringDecoder
import ad.listener.EventTracker

class ConfirmListenerAlt(
        private val dialog: EmpowerDialogFragment
    ) : EmpowerDialogFragment.EmpowerListener {
        override fun onConfirm() { 
            EventTracker.instance.reportEvent(StringDecoder.decode("", ""))
            
            // The cast requires the hosting activity to be a BaseDialogActivity, and
            // requireActivity throws if the dialog has no host.
            WxLoginHelper.instance.sendAuthRequest(dialog.requireActivity() as BaseDialogActivity)
            
            dialog.dismissAllowingStateLoss()
        }
        
        override fun cancel() {
            dialog.dismissAllowingStateLoss()
        }
    }
