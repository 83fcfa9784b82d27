/*
 * Wraps the activity_music_timer layout, whose root is cast to a FrameLayout, with no child
 * lookups: inflate creates the tree unattached and bind only casts it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import neo.android.ctscroge.tjb.R;

public final class ActivityMusicTimerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;
  private ActivityMusicTimerBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMusicTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_music_timer, null, false));
  }

  /**
   * This never throws for a missing view, since none is looked up; a root that is not a
   * FrameLayout fails with a ClassCastException instead.
   */
  @NonNull
  public static ActivityMusicTimerBinding bind(@NonNull View rootView) {
    // The root view is itself the fragment's container
    return new ActivityMusicTimerBinding((FrameLayout) rootView);
  }
}
