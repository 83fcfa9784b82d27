/*
 * Binds the dialog_reward_coin layout, which has a FrameLayout root, and resolves nine children
 * into final fields. These are the scaleLayer LinearLayout, four image views, the coin and close
 * texts, and two FrameLayout containers. Both inflate overloads go through bind, which checks the
 * ids in declaration order. It throws a NullPointerException ending in the resource name of the
 * first one it cannot find. adContainer and container come from separate lookups of different ids,
 * so the layout must define both.
 */
package databinding;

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

public final class DialogRewardCoinBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;
  @NonNull
  public final LinearLayout scaleLayer;
  @NonNull
  public final ImageView leftIcon;
  @NonNull
  public final ImageView rightIcon;
  @NonNull
  public final ImageView coinImage;
  @NonNull
  public final ImageView claimedIcon;
  @NonNull
  public final TextView coinText;
  @NonNull
  public final TextView closeButton;
  @NonNull
  public final FrameLayout adContainer;
  /**
   * Because each view carries a single id, this is a different view from adContainer.
   */
  @NonNull
  public final FrameLayout container;
  private DialogRewardCoinBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout scaleLayer, @NonNull ImageView leftIcon, @NonNull ImageView rightIcon, @NonNull ImageView coinImage, @NonNull ImageView claimedIcon, @NonNull TextView coinText, @NonNull TextView closeButton, @NonNull FrameLayout adContainer, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.scaleLayer = scaleLayer;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.coinImage = coinImage;
    this.claimedIcon = claimedIcon;
    this.coinText = coinText;
    this.closeButton = closeButton;
    this.adContainer = adContainer;
    this.container = container;
  }
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRewardCoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRewardCoinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below, so the parent only informs the root's layout params;
    // with attachToParent true and a null parent, the call fails there.
    View root = inflater.inflate(R.layout.dialog_reward_coin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRewardCoinBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup. If claimedIcon is absent, the message names claimedIcon, and
    // coinText, closeButton, adContainer and container are skipped.
    missingId: {
      id = R.id.scaleLayer;
      LinearLayout scaleLayer = ViewBindings.findChildViewById(rootView, id);
      if (scaleLayer == null) {
        break missingId;
      }
      id = R.id.leftIcon;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }
      id = R.id.rightIcon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }
      id = R.id.coinImage;
      ImageView coinImage = ViewBindings.findChildViewById(rootView, id);
      if (coinImage == null) {
        break missingId;
      }
      id = R.id.claimedIcon;
      ImageView claimedIcon = ViewBindings.findChildViewById(rootView, id);
      if (claimedIcon == null) {
        break missingId;
      }
      id = R.id.coinText;
      TextView coinText = ViewBindings.findChildViewById(rootView, id);
      if (coinText == null) {
        break missingId;
      }
      id = R.id.closeButton;
      TextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      // The root cast happens only after all nine lookups succeed, so a missing id is reported
      // before a wrong root type would be.
      return new DialogRewardCoinBinding((FrameLayout) rootView, scaleLayer, leftIcon, rightIcon, coinImage, claimedIcon, coinText, closeButton, adContainer, container);
    }
    // getResourceName maps the numeric id to its package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
