/*
 * Holds typed references to the signin_timer_dialog layout's root LinearLayout and its five named
 * children, among them a WeekView. Both inflate overloads build the layout and pass it to bind,
 * which looks up each child by id in a fixed order and fails on the first one that is absent.
 * Callers reach the views through the public final fields once construction succeeds.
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
import app.calendar2.WeekView;
import app.util2.StringDecoder;
import neo.android.ctscroge.tjb.R;

public final class TimerDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  @NonNull
  public final TextView countText;
  @NonNull
  public final TextView extendedText;
  @NonNull
  public final TextView remainingText;
  @NonNull
  public final WeekView weekView;
  @NonNull
  public final View closeButton;
  private TimerDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView countText, @NonNull TextView extendedText, @NonNull TextView remainingText, @NonNull WeekView weekView, @NonNull View closeButton) {
    this.rootView = rootView;
    this.countText = countText;
    this.extendedText = extendedText;
    this.remainingText = remainingText;
    this.weekView = weekView;
    this.closeButton = closeButton;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimerDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout params; the view is
    // added by hand below, so parent must be non-null whenever attachToParent is true or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.signin_timer_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimerDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before checking the result, so a break leaves id at the first
    // missing child; a layout lacking weekView exits with id = R.id.weekView and closeButton is
    // never looked up.
    missingId: {
      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }
      id = R.id.extendedText;
      TextView extendedText = ViewBindings.findChildViewById(rootView, id);
      if (extendedText == null) {
        break missingId;
      }
      id = R.id.remainingText;
      TextView remainingText = ViewBindings.findChildViewById(rootView, id);
      if (remainingText == null) {
        break missingId;
      }
      id = R.id.weekView;
      WeekView weekView = ViewBindings.findChildViewById(rootView, id);
      if (weekView == null) {
        break missingId;
      }
      id = R.id.closeButton;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      // The root is cast without a check, so a root other than a LinearLayout throws
      // ClassCastException.
      return new TimerDialogBinding((LinearLayout) rootView, countText, extendedText, remainingText, weekView, closeButton);
    }
    // Reached only through a break; the missing view's resource name is appended to a decoded
    // prefix and thrown as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
