/*
 * Inflates the measure_zoom_camera layout and binds a PreviewView, a torch TextView, zoom-out and
 * zoom-in TextViews, and a SeekBar between them under a FrameLayout root. Both inflate overloads
 * reach bind, which resolves the five children in order and throws a NullPointerException naming
 * the first id that yields null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.util2.StringDecoder;
import neo.android.ctscroge.tjb.R;

/** The magnifier tab (app.camera.CameraFragment). */
public final class CameraBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final TextView torchButton;

  @NonNull
  public final TextView zoomOutButton;

  /**
   * Typed as SeekBar, so the view with the measure_zoom id must be a SeekBar or one of its
   * subclasses for bind's assignment to succeed.
   */
  @NonNull
  public final SeekBar zoomSeekBar;

  @NonNull
  public final TextView zoomInButton;

  private CameraBinding(@NonNull FrameLayout rootView, @NonNull PreviewView previewView, @NonNull TextView torchButton, @NonNull TextView zoomOutButton, @NonNull SeekBar zoomSeekBar, @NonNull TextView zoomInButton) {
    this.rootView = rootView;
    this.previewView = previewView;
    this.torchButton = torchButton;
    this.zoomOutButton = zoomOutButton;
    this.zoomSeekBar = zoomSeekBar;
    this.zoomInButton = zoomInButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated without attaching so the call returns the layout root; attachToParent
    // then adds it to parent, which must be non-null in that case.
    View root = inflater.inflate(R.layout.measure_zoom_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.measure_preview;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.measure_torch;
      TextView torchButton = ViewBindings.findChildViewById(rootView, id);
      if (torchButton == null) {
        break missingId;
      }

      id = R.id.measure_zoom_out;
      TextView zoomOutButton = ViewBindings.findChildViewById(rootView, id);
      if (zoomOutButton == null) {
        break missingId;
      }

      // Looked up fourth; if measure_zoom is missing, the two later lookups never run and the
      // error reports measure_zoom.
      id = R.id.measure_zoom;
      SeekBar zoomSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (zoomSeekBar == null) {
        break missingId;
      }

      id = R.id.measure_zoom_in;
      TextView zoomInButton = ViewBindings.findChildViewById(rootView, id);
      if (zoomInButton == null) {
        break missingId;
      }

      // Reached only when all five lookups are non-null; the root cast assumes a FrameLayout root.
      return new CameraBinding((FrameLayout) rootView, previewView, torchButton, zoomOutButton, zoomSeekBar, zoomInButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
