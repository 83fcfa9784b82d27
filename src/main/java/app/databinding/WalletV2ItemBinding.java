/*
 * Binds the wallet_v2_row layout: a FrameLayout root wrapping a LinearLayout container, three
 * TextViews for title, subtitle and amount, and a checkMark ImageView. inflate creates the row,
 * and bind finds the five children in field order, throwing a NullPointerException with the first
 * missing id's name. The root field is private, so the row view is reached only through getRoot.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.util2.StringDecoder;
import neo.android.ctscroge.tjb.R;

public final class WalletV2ItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;
  @NonNull
  public final LinearLayout container;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final TextView subtitleText;
  @NonNull
  public final TextView amountText;
  @NonNull
  public final ImageView checkMark;
  private WalletV2ItemBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout container, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView amountText, @NonNull ImageView checkMark) {
    this.rootView = rootView;
    this.container = container;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.amountText = amountText;
    this.checkMark = checkMark;
  }
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletV2ItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletV2ItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a parent with attachToParent false gives the row its parent's layout params and
    // leaves attachment to the caller. Passing true adds the row at once and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.wallet_v2_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletV2ItemBinding bind(@NonNull View rootView) {
    int id;
    // Example: a row layout lacking subtitleText passes container and titleText, then breaks with
    // id set to R.id.subtitleText; amountText and checkMark are never checked.
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }
      id = R.id.amountText;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }
      id = R.id.checkMark;
      ImageView checkMark = ViewBindings.findChildViewById(rootView, id);
      if (checkMark == null) {
        break missingId;
      }
      // The root cast needs a FrameLayout; container is a child LinearLayout, not the root.
      return new WalletV2ItemBinding((FrameLayout) rootView, container, titleText, subtitleText, amountText, checkMark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
