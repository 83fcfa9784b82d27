/*
 * Binds the overlay_hint layout, which exposes only its FrameLayout root; no child views are
 * looked up.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import app.util2.StringDecoder;
import neo.android.ctscroge.tjb.R;

public final class OverlayBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;
  private OverlayBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so layout attributes on the root are not applied until the caller
   * adds it to a container with its own params.
   */
  @NonNull
  public static OverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OverlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.overlay_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverlayBinding bind(@NonNull View rootView) {
    // This is the only check bind performs: a null root throws NullPointerException with the
    // decoded message instead of reaching the cast.
    if (rootView == null) {
      throw new NullPointerException(StringDecoder.decode("", ""));
    }
    // Any root that is not a FrameLayout fails here with ClassCastException.
    return new OverlayBinding((FrameLayout) rootView);
  }
}
