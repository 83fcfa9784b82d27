/*
 * Inflates the hint_confirm_dialog layout and binds a hint TextView plus confirm and cancel
 * TextViews beneath a LinearLayout root, which is public here as well as returned by getRoot.
 * Lookups in bind run hint, confirm, cancel; the first that returns null stops the block and its
 * id is reported in a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.util2.StringDecoder;
import neo.android.ctscroge.tjb.R;

public final class AgreementBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  @NonNull
  public final TextView hintText;
  @NonNull
  public final TextView confirmButton;
  @NonNull
  public final TextView cancelButton;
  private AgreementBinding(@NonNull LinearLayout rootView, @NonNull TextView hintText, @NonNull TextView confirmButton, @NonNull TextView cancelButton) {
    this.rootView = rootView;
    this.hintText = hintText;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the new root instead of parent, and addView then
    // attaches it only on request; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.hint_confirm_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgreementBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      return new AgreementBinding((LinearLayout) rootView, hintText, confirmButton, cancelButton);
    }
    // getResourceName gives the package:type/entry form, so a missing cancelButton yields a
    // message ending in that id's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
