/*
 * Binds the progress_dialog layout; the FrameLayout root fills both rootView and progressRoot, and
 * one ProgressBar is found beneath it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.util2.StringDecoder;
import neo.android.ctscroge.tjb.R;

public final class ProgressBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;
  /**
   * The same object as rootView, set from the cast in bind.
   */
  @NonNull
  public final FrameLayout progressRoot;
  @NonNull
  public final ProgressBar progressBar;
  private ProgressBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout progressRoot, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.progressRoot = progressRoot;
    this.progressBar = progressBar;
  }
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // progress_dialog is inflated without attaching; addView below attaches it only on request.
    View root = inflater.inflate(R.layout.progress_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a FrameLayout throws
      // ClassCastException rather than the missing-id NullPointerException.
      FrameLayout progressRoot = (FrameLayout) rootView;
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      return new ProgressBinding((FrameLayout) rootView, progressRoot, progressBar);
    }
    // Reached only when progressBar is missing, so id is R.id.progressBar and the message carries
    // that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
