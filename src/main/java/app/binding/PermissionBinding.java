/*
 * Binds the measure_permission layout, exposing two text buttons under a LinearLayout root.
 * inflate creates the tree and calls bind, which looks up dialog_confirm and then dialog_cancel
 * and returns the holder only if both exist, otherwise it throws naming the missing one.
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

/** The camera permission prompt (app.dialog.PermissionDialogFragment). */
public final class PermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView settingsButton;

  @NonNull
  public final TextView cancelButton;

  private PermissionBinding(@NonNull LinearLayout rootView, @NonNull TextView settingsButton, @NonNull TextView cancelButton) {
    this.rootView = rootView;
    this.settingsButton = settingsButton;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent true requires a non-null parent, since the view is added to it directly.
    View root = inflater.inflate(R.layout.measure_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // settingsButton comes from dialog_confirm and cancelButton from dialog_cancel; swapping
      // these ids in the layout would swap which view each field refers to without any error.
      id = R.id.dialog_confirm;
      TextView settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      // Reached only when dialog_confirm was found; if both ids are missing, the message names
      // dialog_confirm.
      id = R.id.dialog_cancel;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new PermissionBinding((LinearLayout) rootView, settingsButton, cancelButton);
    }
    // The id is turned into its resource name so the message identifies the absent button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
