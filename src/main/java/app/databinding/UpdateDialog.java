/*
 * Binds the update_dialog layout: a LinearLayout root with seven required children, six typed only
 * as View and rootLayout as a FrameLayout. bind looks them up in a fixed order (closeButton,
 * layer, leftImage, pressImage, rightImage, rootLayout, watchButton) and stops at the first miss,
 * so each call reports at most one missing id. On success every field is final and non-null. The
 * fields point at views in the inflated tree itself, so changes made through a field show on
 * screen.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.util2.StringDecoder;
import neo.android.ctscroge.tjb.R;

public final class UpdateDialog implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  /**
   * Fields typed as plain View expose only View methods; callers must cast to reach anything more
   * specific.
   */
  @NonNull
  public final View closeButton;
  @NonNull
  public final View layer;
  @NonNull
  public final View leftImage;
  @NonNull
  public final View pressImage;
  @NonNull
  public final View rightImage;
  @NonNull
  public final FrameLayout rootLayout;
  @NonNull
  public final View watchButton;
  private UpdateDialog(@NonNull LinearLayout rootView, @NonNull View closeButton, @NonNull View layer, @NonNull View leftImage, @NonNull View pressImage, @NonNull View rightImage, @NonNull FrameLayout rootLayout, @NonNull View watchButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.layer = layer;
    this.leftImage = leftImage;
    this.pressImage = pressImage;
    this.rightImage = rightImage;
    this.rootLayout = rootLayout;
    this.watchButton = watchButton;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateDialog inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateDialog inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes layout params during inflation. addView below runs only when
    // attachToParent is true, and then that parent must be non-null.
    View root = inflater.inflate(R.layout.update_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateDialog bind(@NonNull View rootView) {
    int id;
    // Trace: if closeButton, layer and leftImage are found but pressImage is not, the break leaves
    // id equal to R.id.pressImage and the last three lookups are skipped.
    missingId: {
      id = R.id.closeButton;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      id = R.id.layer;
      View layer = ViewBindings.findChildViewById(rootView, id);
      if (layer == null) {
        break missingId;
      }
      id = R.id.leftImage;
      View leftImage = ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }
      id = R.id.pressImage;
      View pressImage = ViewBindings.findChildViewById(rootView, id);
      if (pressImage == null) {
        break missingId;
      }
      id = R.id.rightImage;
      View rightImage = ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }
      id = R.id.rootLayout;
      FrameLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }
      id = R.id.watchButton;
      View watchButton = ViewBindings.findChildViewById(rootView, id);
      if (watchButton == null) {
        break missingId;
      }
      // The root must be a LinearLayout. rootLayout is a separate FrameLayout child, not the view
      // returned by getRoot.
      return new UpdateDialog((LinearLayout) rootView, closeButton, layer, leftImage, pressImage, rightImage, rootLayout, watchButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
