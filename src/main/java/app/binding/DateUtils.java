/*
 * Inflates the measure_countdown layout and binds a message TextView, held as countdownText, and a
 * TextView found by dialog_confirm, held as closeButton, under a LinearLayout root. bind throws a
 * NullPointerException with the resource name of whichever id fails first.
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

/** A countdown prompt (app.dialog.CountdownDialogFragment). */
public final class DateUtils implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView countdownText;

  @NonNull
  public final TextView closeButton;

  private DateUtils(@NonNull LinearLayout rootView, @NonNull TextView countdownText, @NonNull TextView closeButton) {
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
  public static DateUtils inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DateUtils inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Kept unattached so inflate returns the root itself; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.measure_countdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DateUtils bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Looked up by the dialog_message id even though the field is countdownText; if it is
      // missing, dialog_confirm is never checked.
      id = R.id.dialog_message;
      TextView countdownText = ViewBindings.findChildViewById(rootView, id);
      if (countdownText == null) {
        break missingId;
      }

      id = R.id.dialog_confirm;
      TextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The root cast requires the layout's root to be a LinearLayout.
      return new DateUtils((LinearLayout) rootView, countdownText, closeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
