/*
 * Holds the three TextViews of R.layout.dialog_cancel under its LinearLayout root. Only the
 * three-argument inflate exists here, so callers must pass the parent and the attach flag
 * themselves. bind fetches cancel_message, then R.id.Aa535a0aaaA, then R.id.Aa4Aaaa502a, and
 * throws naming the first that is not found.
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

/** The account deletion sheet (ads.CancelDialogFragment): its notice, keep and delete buttons. */
public final class DialogCancelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  @NonNull
  public final TextView messageText;
  /**
   * Bound from R.id.Aa535a0aaaA.
   */
  @NonNull
  public final TextView dismissButton;
  /**
   * Bound from R.id.Aa4Aaaa502a.
   */
  @NonNull
  public final TextView confirmButton;

  private DialogCancelBinding(@NonNull LinearLayout rootView, @NonNull TextView messageText,
      @NonNull TextView dismissButton, @NonNull TextView confirmButton) {
    this.rootView = rootView;
    this.messageText = messageText;
    this.dismissButton = dismissButton;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCancelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated detached and, when attachToParent is true, added with addView; parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.dialog_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCancelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cancel_message;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }
      id = R.id.Aa535a0aaaA;
      TextView dismissButton = ViewBindings.findChildViewById(rootView, id);
      if (dismissButton == null) {
        break missingId;
      }
      id = R.id.Aa4Aaaa502a;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }
      // Argument order must match the constructor: messageText, dismissButton, confirmButton. All
      // three are TextViews, so swapping two would still compile but bind the wrong views.
      return new DialogCancelBinding((LinearLayout) rootView, messageText, dismissButton, confirmButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
