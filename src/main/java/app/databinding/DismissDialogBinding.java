/*
 * Binds the withdraw_rules_dialog layout, exposing its LinearLayout root and the TextView with id
 * rules_close. bind uses a plain if instead of a labelled block, but the contract matches the
 * other bindings: return a binding with every field non-null or throw NullPointerException naming
 * the missing resource.
 */
package app.databinding;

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

/** The withdrawal rules dialog (app.ads3.DismissDialogFragment): its close button. */
public final class DismissDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  @NonNull
  public final TextView closeButton;

  private DismissDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView closeButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DismissDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is handled by hand after inflation; with it set, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.withdraw_rules_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DismissDialogBinding bind(@NonNull View rootView) {
    int id = R.id.rules_close;
    TextView closeButton = ViewBindings.findChildViewById(rootView, id);
    if (closeButton == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
    // Throws ClassCastException if the layout's root element is not a LinearLayout.
    return new DismissDialogBinding((LinearLayout) rootView, closeButton);
  }
}
