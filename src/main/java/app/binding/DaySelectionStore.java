/*
 * Inflates the day_selection_store_dialog layout and binds an action view, a FrameLayout container
 * and a close view under a LinearLayout root that is public as well as returned by getRoot. bind
 * looks up actionButton, adContainer and closeButton in that order and throws a
 * NullPointerException built from the first missing id's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.util2.StringDecoder;
import neo.android.ctscroge.tjb.R;

public final class DaySelectionStore implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  /**
   * Typed as plain View, so any widget class at the actionButton id satisfies bind; the same holds
   * for closeButton.
   */
  @NonNull
  public final View actionButton;
  @NonNull
  public final FrameLayout adContainer;
  @NonNull
  public final View closeButton;
  private DaySelectionStore(@NonNull LinearLayout rootView, @NonNull View actionButton, @NonNull FrameLayout adContainer, @NonNull View closeButton) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.adContainer = adContainer;
    this.closeButton = closeButton;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DaySelectionStore inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DaySelectionStore inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the root comes back rather than parent; attachToParent true requires
    // a non-null parent for addView.
    View root = inflater.inflate(R.layout.day_selection_store_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DaySelectionStore bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.actionButton;
      View actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }
      id = R.id.adContainer;
      // Unlike the two buttons, this lookup requires a FrameLayout, so another container type at
      // this id throws ClassCastException.
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }
      id = R.id.closeButton;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      return new DaySelectionStore((LinearLayout) rootView, actionButton, adContainer, closeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
