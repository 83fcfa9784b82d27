/*
 * Binds R.layout.dialog_dismiss, a FrameLayout root with one TextView, dismissView. inflate
 * inflates detached, optionally attaches, then calls bind. bind throws if dismissView is not among
 * the root's descendants.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.util2.StringDecoder;
import neo.android.ctscroge.tjb.R;

public final class DialogDismissBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;
  @NonNull
  public final TextView dismissView;
  private DialogDismissBinding(@NonNull FrameLayout rootView, @NonNull TextView dismissView) {
    this.rootView = rootView;
    this.dismissView = dismissView;
  }
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDismissBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent supplies layout parameters; it must be non-null when attachToParent is true, because
    // addView is then called on it.
    View root = inflater.inflate(R.layout.dialog_dismiss, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDismissBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, id can only hold R.id.dismissView when the block is left by break.
      id = R.id.dismissView;
      TextView dismissView = ViewBindings.findChildViewById(rootView, id);
      if (dismissView == null) {
        break missingId;
      }
      // A root that is not a FrameLayout makes this cast throw ClassCastException.
      return new DialogDismissBinding((FrameLayout) rootView, dismissView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
