/*
 * Inflates the measure_tilt_camera layout and binds a camera PreviewView, a FrameLayout overlay, a
 * RecyclerView, a status image and text, and five TextView buttons under a FrameLayout root. bind
 * fetches the ten child views in a fixed order, stopping at the first missing one and throwing a
 * NullPointerException built from that id's resource name. rootLayout is not looked up: it is the
 * root cast to FrameLayout, so rootView and rootLayout always refer to the same view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.util2.StringDecoder;
import neo.android.ctscroge.tjb.R;

/** The tilt measurement camera (app.ads4.CameraActivity). */
public final class CameraActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, exposed publicly while rootView stays private behind getRoot.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final FrameLayout captureOverlay;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView statusImage;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView shutterButton;

  @NonNull
  public final TextView retryButton;

  @NonNull
  public final TextView helpButton;

  @NonNull
  public final TextView tipButton;

  /**
   * Private; bind is the only caller and passes only references it has checked for null.
   */
  private CameraActivityBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout rootLayout, @NonNull PreviewView previewView, @NonNull FrameLayout captureOverlay, @NonNull RecyclerView recyclerView, @NonNull ImageView statusImage, @NonNull TextView statusText, @NonNull TextView cancelButton, @NonNull TextView shutterButton, @NonNull TextView retryButton, @NonNull TextView helpButton, @NonNull TextView tipButton) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.previewView = previewView;
    this.captureOverlay = captureOverlay;
    this.recyclerView = recyclerView;
    this.statusImage = statusImage;
    this.statusText = statusText;
    this.cancelButton = cancelButton;
    this.shutterButton = shutterButton;
    this.retryButton = retryButton;
    this.helpButton = helpButton;
    this.tipButton = tipButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root; when attachToParent is true it
    // is added to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.measure_tilt_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraActivityBinding bind(@NonNull View rootView) {
    // Holds the id most recently tried so the failure path knows which view was absent.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a FrameLayout throws
      // ClassCastException even if every id is present.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.measure_preview;
      // Each lookup's type comes from its assignment, so an id bound to a different widget class
      // throws ClassCastException instead of breaking out.
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.measure_flash;
      FrameLayout captureOverlay = ViewBindings.findChildViewById(rootView, id);
      if (captureOverlay == null) {
        break missingId;
      }

      id = R.id.measure_recycler;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.measure_status;
      ImageView statusImage = ViewBindings.findChildViewById(rootView, id);
      if (statusImage == null) {
        break missingId;
      }

      id = R.id.measure_hint;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.measure_back;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.measure_shutter;
      TextView shutterButton = ViewBindings.findChildViewById(rootView, id);
      if (shutterButton == null) {
        break missingId;
      }

      id = R.id.measure_action;
      TextView retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.measure_help;
      TextView helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      // Checked last; if only this id is missing, all nine earlier lookups succeed and the message
      // ends with measure_height_button's resource name.
      id = R.id.measure_height_button;
      TextView tipButton = ViewBindings.findChildViewById(rootView, id);
      if (tipButton == null) {
        break missingId;
      }

      // rootView is cast a second time here; it is the same view already held as rootLayout.
      return new CameraActivityBinding((FrameLayout) rootView, rootLayout, previewView, captureOverlay, recyclerView, statusImage, statusText, cancelButton, shutterButton, retryButton, helpButton, tipButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
