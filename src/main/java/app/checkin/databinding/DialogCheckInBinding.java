/*
 * Binds R.layout.dialog_check_in: a LinearLayout root with a close view and an action view, both
 * kept as plain View. inflate builds the tree and calls bind, which finds the two children by id,
 * close first. If either is absent, bind throws a NullPointerException naming the first one it
 * could not find.
 */
package app.checkin.databinding;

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

public final class DialogCheckInBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  @NonNull
  public final View closeButton;
  @NonNull
  public final View actionButton;
  /**
   * Private, so only bind creates instances, and only after both lookups succeed.
   */
  private DialogCheckInBinding(@NonNull LinearLayout rootView, @NonNull View closeButton, @NonNull View actionButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.actionButton = actionButton;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCheckInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCheckInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the new root itself. The parent, when given, still supplies
    // layout params, and a true attachToParent requires one.
    View root = inflater.inflate(R.layout.dialog_check_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCheckInBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.closeButton;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      id = R.id.actionButton;
      View actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }
      // The root must be a LinearLayout, or this cast throws a ClassCastException.
      return new DialogCheckInBinding((LinearLayout) rootView, closeButton, actionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
