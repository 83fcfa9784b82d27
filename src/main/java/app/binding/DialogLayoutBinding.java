/*
 * Inflates or adopts the auto_dismiss_dialog view tree and returns a holder with direct references
 * to its two text views. inflate only creates the views and passes the root to bind, which does
 * every lookup. A holder is built only when both lookups succeed, so callers can read its fields
 * without null checks.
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

public final class DialogLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  @NonNull
  public final TextView messageView;
  @NonNull
  public final TextView subMessageView;
  /**
   * Private, so bind is the only way to get an instance and every field is known to be non-null.
   */
  private DialogLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView messageView, @NonNull TextView subMessageView) {
    this.rootView = rootView;
    this.messageView = messageView;
    this.subMessageView = subMessageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent without
    // adding the view; attaching is done below, and parent must then be non-null.
    View root = inflater.inflate(R.layout.auto_dismiss_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding the absent view's id; if
    // messageView is found but subMessageView is not, id is R.id.subMessageView when the exception
    // is built.
    missingId: {
      id = R.id.messageView;
      TextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.subMessageView;
      TextView subMessageView = ViewBindings.findChildViewById(rootView, id);
      if (subMessageView == null) {
        break missingId;
      }

      return new DialogLayoutBinding((LinearLayout) rootView, messageView, subMessageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
