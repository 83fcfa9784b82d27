/*
 * Holds typed references to the measure_camera_legacy layout: a SurfaceView plus back and shutter
 * TextViews under a FrameLayout root. bind finds the three views in turn and throws with the first
 * missing id; inflate builds the tree and passes its root to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.util2.StringDecoder;
import neo.android.ctscroge.tjb.R;

/** The landscape camera (com.velladex.ui_measure.MeasureCameraActivity2). */
public final class ActivityMeasureBinding2 implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final TextView backButton;

  @NonNull
  public final TextView captureButton;

  private ActivityMeasureBinding2(@NonNull FrameLayout rootView, @NonNull SurfaceView surfaceView, @NonNull TextView backButton, @NonNull TextView captureButton) {
    this.rootView = rootView;
    this.surfaceView = surfaceView;
    this.backButton = backButton;
    this.captureButton = captureButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMeasureBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeasureBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With false, the inflater returns the layout's own root for bind, and the parent only lends
    // layout params. Attaching is done by hand, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.measure_camera_legacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeasureBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.measure_surface;
      SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.measure_back;
      TextView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // captureButton is looked up by measure_shutter, the same id the other camera bindings use
      // for their shutter.
      id = R.id.measure_shutter;
      TextView captureButton = ViewBindings.findChildViewById(rootView, id);
      if (captureButton == null) {
        break missingId;
      }

      return new ActivityMeasureBinding2((FrameLayout) rootView, surfaceView, backButton, captureButton);
    }
    // Reached only through a break, with id still holding the missing view's id, whose resource
    // name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
