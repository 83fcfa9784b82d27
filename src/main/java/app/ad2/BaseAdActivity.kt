/*
 * Base for ad screens with a transparent status bar, where FeatureToggle.enabled is true while
 * resumed and false once paused.
 */
package app.ad2

import app.base.BaseDialogActivity
import app.toggle.FeatureToggle

abstract class BaseAdActivity : BaseDialogActivity() {

   override fun isTransparentStatusBar() = true

   override fun onPause() {
      super.onPause(); FeatureToggle.enabled = false
   }

   override fun onResume() {
      super.onResume(); FeatureToggle.enabled = true
   }

}
