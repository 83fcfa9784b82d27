/*
 * Binds the ad_popup layout, a LinearLayout root holding an ad FrameLayout, a cancel view and a
 * confirm image. inflate builds the tree and delegates to bind. bind finds the three children in
 * order and throws, naming the first missing id, if any of them is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.util2.StringDecoder;
import neo.android.ctscroge.tjb.R;

public final class AdPopupBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  @NonNull
  public final FrameLayout adContainer;
  /**
   * Typed as plain View, so any widget that carries the cancelButton id is accepted.
   */
  @NonNull
  public final View cancelButton;
  @NonNull
  public final ImageView confirmImage;
  private AdPopupBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adContainer, @NonNull View cancelButton, @NonNull ImageView confirmImage) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.cancelButton = cancelButton;
    this.confirmImage = confirmImage;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so the layout root comes back rather than the parent;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.ad_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdPopupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }
      id = R.id.cancelButton;
      View cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }
      id = R.id.confirmImage;
      // A view with this id that is not an ImageView fails the implicit cast with
      // ClassCastException instead of reaching the missing-view error.
      ImageView confirmImage = ViewBindings.findChildViewById(rootView, id);
      if (confirmImage == null) {
        break missingId;
      }
      // The root must be a LinearLayout, or this cast throws.
      return new AdPopupBinding((LinearLayout) rootView, adContainer, cancelButton, confirmImage);
    }
    // Reached only by a break, so id still holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
