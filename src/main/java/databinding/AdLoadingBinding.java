/*
 * Binds the ad_loading_dialog layout, a LinearLayout root, to seven children: amount and countdown
 * TextViews, a FrameLayout under R.id.layout, and cancel, confirm, layer and spinner views typed
 * only as View. Both inflate overloads inflate without attaching and call bind. bind searches the
 * seven ids in constructor order and throws on the first absent one, so a binding it builds never
 * holds a null field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.util2.StringDecoder;
import neo.android.ctscroge.tjb.R;

public final class AdLoadingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  @NonNull
  public final TextView amountText;
  @NonNull
  public final View cancelButton;
  @NonNull
  public final View confirmButton;
  @NonNull
  public final TextView countdownText;
  @NonNull
  public final View layer;
  /**
   * This is a FrameLayout found below the root, not the root itself; the root is the LinearLayout
   * in rootView.
   */
  @NonNull
  public final FrameLayout layout;
  @NonNull
  public final View spinner;
  private AdLoadingBinding(@NonNull LinearLayout rootView, @NonNull TextView amountText, @NonNull View cancelButton, @NonNull View confirmButton, @NonNull TextView countdownText, @NonNull View layer, @NonNull FrameLayout layout, @NonNull View spinner) {
    this.rootView = rootView;
    this.amountText = amountText;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.countdownText = countdownText;
    this.layer = layer;
    this.layout = layout;
    this.spinner = spinner;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout parameters to the inflated root. Attaching is done by addView, so a
    // true flag with a null parent throws.
    View root = inflater.inflate(R.layout.ad_loading_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdLoadingBinding bind(@NonNull View rootView) {
    int id;
    // The order matters for the error. If amountText and cancelButton are found but confirmButton
    // is not, id is R.id.confirmButton at the break, and the last four ids are never searched.
    missingId: {
      id = R.id.amountText;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }
      id = R.id.cancelButton;
      View cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }
      id = R.id.confirmButton;
      View confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }
      id = R.id.countdownText;
      TextView countdownText = ViewBindings.findChildViewById(rootView, id);
      if (countdownText == null) {
        break missingId;
      }
      id = R.id.layer;
      View layer = ViewBindings.findChildViewById(rootView, id);
      if (layer == null) {
        break missingId;
      }
      id = R.id.layout;
      FrameLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }
      id = R.id.spinner;
      View spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }
      return new AdLoadingBinding((LinearLayout) rootView, amountText, cancelButton, confirmButton, countdownText, layer, layout, spinner);
    }
    // getResourceName needs id to exist in the app's resources, which holds here because every id
    // came from R.id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
