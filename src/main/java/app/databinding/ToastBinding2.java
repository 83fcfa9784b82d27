/*
 * Pairs the measure_toast layout's LinearLayout root with its title and message TextViews. inflate
 * creates the tree, then bind finds both text views by id, title first, and throws a
 * NullPointerException naming whichever id is missing. rootView is private, so callers reach the
 * root only through getRoot.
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

/** A toast over the screen (app.ads4.showToast). */
public final class ToastBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView messageView;

  private ToastBinding2(@NonNull LinearLayout rootView, @NonNull TextView titleView, @NonNull TextView messageView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.messageView = messageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is always passed as false to the inflater; the manual addView below does the
    // attaching, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.measure_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastBinding2 bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to that lookup's id.
    // For example, a found dialog_title but an absent dialog_message leaves id at
    // R.id.dialog_message for the message below.
    missingId: {
      id = R.id.dialog_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.dialog_message;
      TextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      return new ToastBinding2((LinearLayout) rootView, titleView, messageView);
    }
    // getResourceName turns the numeric id into its package:type/name form, which is appended to
    // the decoded prefix of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
