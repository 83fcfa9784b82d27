/*
 * Declares a source of the Activity currently available, possibly null.
 */
package adplatform.config

import android.app.Activity

interface ActivityProvider {
    val currentActivity: Activity?
}
