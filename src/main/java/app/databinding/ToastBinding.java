/*
 * Wraps the toast_hint layout, whose FrameLayout root has no bound children, so the binding holds
 * only the root. inflate creates the view, and bind checks it for null and casts it.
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

public final class ToastBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;
  private ToastBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root joins it just when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.toast_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException whose message comes from StringDecoder,
    // before the cast below can run.
    if (rootView == null) {
      throw new NullPointerException(StringDecoder.decode("", ""));
    }
    return new ToastBinding((FrameLayout) rootView);
  }
}
