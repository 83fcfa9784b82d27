/*
 * Binds R.layout.dialog_promo: four views (close button, hand layer, icon and positive button)
 * under a LinearLayout root, all exposed as plain View. inflate creates the tree and passes it to
 * bind. bind resolves the four ids in order and throws on the first absent one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.util2.StringDecoder;
import neo.android.ctscroge.tjb.R;

public final class DialogPromoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  @NonNull
  public final View closeButton;
  @NonNull
  public final View handLayer;
  @NonNull
  public final View iconView;
  @NonNull
  public final View positiveButton;
  private DialogPromoBinding(@NonNull LinearLayout rootView, @NonNull View closeButton, @NonNull View handLayer, @NonNull View iconView, @NonNull View positiveButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.handLayer = handLayer;
    this.iconView = iconView;
    this.positiveButton = positiveButton;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPromoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPromoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; with attachToParent true, parent must be non-null since addView is called
    // on it.
    View root = inflater.inflate(R.layout.dialog_promo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPromoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Because every child is typed View, each lookup only checks that the id exists somewhere
      // below the root; no widget type is enforced.
      id = R.id.closeButton;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      id = R.id.handLayer;
      View handLayer = ViewBindings.findChildViewById(rootView, id);
      if (handLayer == null) {
        break missingId;
      }
      id = R.id.iconView;
      View iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }
      id = R.id.positiveButton;
      View positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }
      // Parameter order is closeButton, handLayer, iconView, positiveButton. All are View, so the
      // compiler cannot catch a swap.
      return new DialogPromoBinding((LinearLayout) rootView, closeButton, handLayer, iconView, positiveButton);
    }
    // For example, with iconView absent, closeButton and handLayer are found, id is R.id.iconView,
    // and positiveButton is never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
