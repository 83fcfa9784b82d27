/*
 * Holds typed references to the measure_camera layout: a preview, a RecyclerView, shutter, gallery
 * and torch buttons, a flash overlay and an ad frame. bind looks up eight distinct ids but fills
 * eleven fields. rootLayout is the root itself, and three pairs of fields (shutter and
 * captureButton, permissionButton and galleryButton, flashButton and torchButton) each come from
 * one id, so each pair refers to one view. A missing id throws with its name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.util2.StringDecoder;
import neo.android.ctscroge.tjb.R;

/** The photo recognition camera (com.velladex.ui_measure and app.ads4 MeasureCameraActivity): the shutter, the album and the torch buttons stand under both screens' names. */
public final class ActivityMeasureCameraBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as rootView, but public, while rootView is private.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView shutter;

  /**
   * Found under measure_shutter like shutter, so both fields are one button; a click listener set
   * through one replaces a listener set through the other.
   */
  @NonNull
  public final TextView captureButton;

  /**
   * Same view as galleryButton, since both are found under measure_gallery.
   */
  @NonNull
  public final TextView permissionButton;

  @NonNull
  public final TextView galleryButton;

  /**
   * Same view as torchButton, since both are found under measure_torch.
   */
  @NonNull
  public final TextView flashButton;

  @NonNull
  public final TextView torchButton;

  @NonNull
  public final FrameLayout flashOverlay;

  @NonNull
  public final FrameLayout adContainer;

  private ActivityMeasureCameraBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout rootLayout, @NonNull PreviewView previewView, @NonNull RecyclerView recyclerView, @NonNull TextView shutter, @NonNull TextView captureButton, @NonNull TextView permissionButton, @NonNull TextView galleryButton, @NonNull TextView flashButton, @NonNull TextView torchButton, @NonNull FrameLayout flashOverlay, @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.previewView = previewView;
    this.recyclerView = recyclerView;
    this.shutter = shutter;
    this.captureButton = captureButton;
    this.permissionButton = permissionButton;
    this.galleryButton = galleryButton;
    this.flashButton = flashButton;
    this.torchButton = torchButton;
    this.flashOverlay = flashOverlay;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMeasureCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeasureCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With false, the inflater returns the layout's root for bind, and the parent only lends
    // layout params. Attaching is done by hand, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.measure_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeasureCameraBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of another type throws ClassCastException
      // before any missing child is checked.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.measure_preview;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.measure_recycler;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.measure_shutter;
      TextView shutter = ViewBindings.findChildViewById(rootView, id);
      if (shutter == null) {
        break missingId;
      }

      // A second lookup of measure_shutter in the same tree, giving the view found just above.
      id = R.id.measure_shutter;
      TextView captureButton = ViewBindings.findChildViewById(rootView, id);
      if (captureButton == null) {
        break missingId;
      }

      id = R.id.measure_gallery;
      TextView permissionButton = ViewBindings.findChildViewById(rootView, id);
      if (permissionButton == null) {
        break missingId;
      }

      id = R.id.measure_gallery;
      TextView galleryButton = ViewBindings.findChildViewById(rootView, id);
      if (galleryButton == null) {
        break missingId;
      }

      id = R.id.measure_torch;
      TextView flashButton = ViewBindings.findChildViewById(rootView, id);
      if (flashButton == null) {
        break missingId;
      }

      id = R.id.measure_torch;
      TextView torchButton = ViewBindings.findChildViewById(rootView, id);
      if (torchButton == null) {
        break missingId;
      }

      id = R.id.measure_flash;
      FrameLayout flashOverlay = ViewBindings.findChildViewById(rootView, id);
      if (flashOverlay == null) {
        break missingId;
      }

      id = R.id.measure_ad;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      return new ActivityMeasureCameraBinding((FrameLayout) rootView, rootLayout, previewView, recyclerView, shutter, captureButton, permissionButton, galleryButton, flashButton, torchButton, flashOverlay, adContainer);
    }
    // id still holds the missing view's id after the break, and its full resource name ends the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
