package ads.baidu

import app.util2.StringDecoder
import kotlin.jvm.internal.Intrinsics

object AdViewChecker {

    // Throws with the decoded parameter name when the activity or the container view is null
    @JvmStatic
    fun checkViewArguments(
        activityEncodedName: String,
        activityNameKey: String,
        activity: Any?,
        viewEncodedName: String,
        viewNameKey: String,
        view: Any?,
    ) {
        Intrinsics.checkNotNullParameter(activity, StringDecoder.decode(activityEncodedName, activityNameKey))
        Intrinsics.checkNotNullParameter(view, StringDecoder.decode(viewEncodedName, viewNameKey))
    }
}
