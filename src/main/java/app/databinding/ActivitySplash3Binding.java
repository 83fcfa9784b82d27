/*
 * Holds typed references to the title text, progress bar and ad frame of the splash_progress
 * layout, so callers need no findViewById. Either inflate method builds the view tree and passes
 * it to bind. bind resolves the three children in a fixed order and stops at the first one that is
 * absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.util2.StringDecoder;
import neo.android.ctscroge.tjb.R;

public final class ActivitySplash3Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;
  @NonNull
  public final TextView titleView;
  @NonNull
  public final ProgressBar progressBar;
  @NonNull
  public final FrameLayout adContainer;
  private ActivitySplash3Binding(@NonNull ConstraintLayout rootView, @NonNull TextView titleView, @NonNull ProgressBar progressBar, @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.progressBar = progressBar;
    this.adContainer = adContainer;
  }
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplash3Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplash3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; attaching happens below, so the returned root is the
    // layout's own root rather than the parent. With attachToParent true, a null parent throws on
    // addView.
    View root = inflater.inflate(R.layout.splash_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplash3Binding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends every failed lookup to one error path. id always holds the id tried
    // last, so after a break it names the view that was missing.
    missingId: {
      id = R.id.splash3_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.splash3_progress;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.splash3_ad;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ActivitySplash3Binding((ConstraintLayout) rootView, titleView, progressBar, adContainer);
    }
    // Example: if splash3_progress is absent, splash3_ad is never searched, and the message ends
    // with the full resource name of splash3_progress in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
