/*
 * Inflates the measure_height_input layout and holds typed references to its image, text input and
 * confirm text view, with the LinearLayout root returned by getRoot. Both inflate overloads end in
 * bind, which looks each child up by id in a fixed order and either builds the binding or throws a
 * NullPointerException naming the first id not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.util2.StringDecoder;
import neo.android.ctscroge.tjb.R;

/** The height input (app.dialogs.TextInputDialog). */
public final class ActivityTransferBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final EditText inputEdit;

  @NonNull
  public final TextView confirmButton;

  /**
   * Private so instances come only from bind, which has already checked that every reference is
   * non-null.
   */
  private ActivityTransferBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView, @NonNull EditText inputEdit, @NonNull TextView confirmButton) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.inputEdit = inputEdit;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransferBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false returns the layout root itself, which bind needs, while
    // parent still lets the root's layout params be computed. When attachToParent is true, parent
    // must be non-null since addView is called on it.
    View root = inflater.inflate(R.layout.measure_height_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransferBinding bind(@NonNull View rootView) {
    // Keeps the last looked-up id, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.measure_image;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.measure_input;
      EditText inputEdit = ViewBindings.findChildViewById(rootView, id);
      if (inputEdit == null) {
        break missingId;
      }

      id = R.id.dialog_confirm;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      return new ActivityTransferBinding((LinearLayout) rootView, imageView, inputEdit, confirmButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
