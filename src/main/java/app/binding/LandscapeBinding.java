/*
 * Binds the measure_level layout, exposing its MeasureView under a FrameLayout root. inflate
 * builds the tree and calls bind, which either returns the holder or throws naming
 * measure_level_view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.measure.MeasureView;
import app.util2.StringDecoder;
import neo.android.ctscroge.tjb.R;

/** The level screen (app.camera.LandscapeMeasureActivity). */
public final class LandscapeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MeasureView measureView;

  private LandscapeBinding(@NonNull FrameLayout rootView, @NonNull MeasureView measureView) {
    this.rootView = rootView;
    this.measureView = measureView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandscapeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.measure_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandscapeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.measure_level_view;
      // findChildViewById is generic, so the cast to MeasureView happens at this assignment; a
      // view of another class with this id throws ClassCastException here, not the
      // NullPointerException below.
      MeasureView measureView = ViewBindings.findChildViewById(rootView, id);
      if (measureView == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new LandscapeBinding((FrameLayout) rootView, measureView);
    }
    // Only measure_level_view can be missing, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
