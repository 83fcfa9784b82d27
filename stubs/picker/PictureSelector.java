/*
 * Stand-in for PictureSelector's entry point (relocated by the app into the package "picker"): it keeps the activity
 * the picker works for. Called members only.
 */
package picker;

import android.app.Activity;

public final class PictureSelector {
    final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }
}
