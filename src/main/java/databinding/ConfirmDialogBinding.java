/*
 * Binds the exit_confirm_dialog layout: inflation builds the view tree, and bind resolves the
 * inner root layout, the card and three text buttons into final fields. Both inflate overloads end
 * in bind. A layout missing any of the five ids therefore fails at creation, with a
 * NullPointerException naming that id, rather than later at first use. The outer root must be a
 * FrameLayout.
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

public final class ConfirmDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;
  @NonNull
  public final FrameLayout rootLayout;
  @NonNull
  public final LinearLayout pulseView;
  @NonNull
  public final TextView doubleCoinButton;
  @NonNull
  public final TextView openAppButton;
  @NonNull
  public final TextView closeButton;
  private ConfirmDialogBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout rootLayout, @NonNull LinearLayout pulseView, @NonNull TextView doubleCoinButton, @NonNull TextView openAppButton, @NonNull TextView closeButton) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.pulseView = pulseView;
    this.doubleCoinButton = doubleCoinButton;
    this.openAppButton = openAppButton;
    this.closeButton = closeButton;
  }
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // left to the next step. With attachToParent true and a null parent, the call fails at
    // addView.
    View root = inflater.inflate(R.layout.exit_confirm_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so when a lookup breaks out of this block, id still
    // holds the one that failed. With exit_card missing, the message ends in its resource name and
    // the three buttons are never looked up.
    missingId: {
      id = R.id.exit_root;
      // exit_root is searched among the root's descendants, so this is an inner FrameLayout,
      // separate from rootView.
      FrameLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.exit_card;
      LinearLayout pulseView = ViewBindings.findChildViewById(rootView, id);
      if (pulseView == null) {
        break missingId;
      }

      id = R.id.exit_double_coins;
      TextView doubleCoinButton = ViewBindings.findChildViewById(rootView, id);
      if (doubleCoinButton == null) {
        break missingId;
      }

      id = R.id.exit_open_app;
      TextView openAppButton = ViewBindings.findChildViewById(rootView, id);
      if (openAppButton == null) {
        break missingId;
      }

      id = R.id.exit_close;
      TextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      return new ConfirmDialogBinding((FrameLayout) rootView, rootLayout, pulseView, doubleCoinButton, openAppButton, closeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
