/*
 * Binds the ad_dialog layout, a LinearLayout root, to a card FrameLayout, a countdown TextView and
 * three views typed only as View: the open-app button, a scale layer and a show-dialog button.
 * Both inflate overloads create the tree without attaching it through the inflater, then pass it
 * to bind. bind checks the five children in declaration order and throws on the first one that is
 * missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.util2.StringDecoder;
import neo.android.ctscroge.tjb.R;

public final class AdDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  @NonNull
  public final FrameLayout cardView;
  @NonNull
  public final TextView countdownText;
  /**
   * This is typed as View, so the layout may use any widget for this id, and callers need a cast
   * to use anything beyond View methods.
   */
  @NonNull
  public final View openAppButton;
  @NonNull
  public final View scaleLayer;
  @NonNull
  public final View showDialogButton;
  private AdDialogBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout cardView, @NonNull TextView countdownText, @NonNull View openAppButton, @NonNull View scaleLayer, @NonNull View showDialogButton) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.countdownText = countdownText;
    this.openAppButton = openAppButton;
    this.scaleLayer = scaleLayer;
    this.showDialogButton = showDialogButton;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null because addView is called on it. When
    // it is false, parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.ad_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdDialogBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the failing lookup, for example R.id.scaleLayer when the first three
    // views are found. It also skips the constructor, so no partial binding escapes.
    missingId: {
      id = R.id.cardView;
      FrameLayout cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }
      id = R.id.countdownText;
      TextView countdownText = ViewBindings.findChildViewById(rootView, id);
      if (countdownText == null) {
        break missingId;
      }
      id = R.id.openAppButton;
      View openAppButton = ViewBindings.findChildViewById(rootView, id);
      if (openAppButton == null) {
        break missingId;
      }
      id = R.id.scaleLayer;
      View scaleLayer = ViewBindings.findChildViewById(rootView, id);
      if (scaleLayer == null) {
        break missingId;
      }
      id = R.id.showDialogButton;
      View showDialogButton = ViewBindings.findChildViewById(rootView, id);
      if (showDialogButton == null) {
        break missingId;
      }
      return new AdDialogBinding((LinearLayout) rootView, cardView, countdownText, openAppButton, scaleLayer, showDialogButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
