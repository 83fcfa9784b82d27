/*
 * Binds the countdown_page layout, exposing the day-count text and a close view through final
 * fields, and the LinearLayout root through getRoot only. Inflation always passes the new tree to
 * bind. bind looks up countdown_days and then countdown_close, and throws a NullPointerException
 * naming whichever is missing first.
 */
package databinding;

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

/** The days left of the seven (app.animation2.CountdownDialog): the count and a close button. */
public final class DialogPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView countdownText;

  /**
   * This is held as a plain View, so any widget under countdown_close is accepted, while
   * countdownText must be a TextView.
   */
  @NonNull
  public final View closeButton;

  private DialogPageBinding(@NonNull LinearLayout rootView, @NonNull TextView countdownText, @NonNull View closeButton) {
    this.rootView = rootView;
    this.countdownText = countdownText;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params only. addView below attaches the root, and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.countdown_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.countdown_days;
      TextView countdownText = ViewBindings.findChildViewById(rootView, id);
      if (countdownText == null) {
        break missingId;
      }

      id = R.id.countdown_close;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      return new DialogPageBinding((LinearLayout) rootView, countdownText, closeButton);
    }
    // This is reached only by a break, with id still set to the lookup that returned null;
    // getResourceName gives its package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
