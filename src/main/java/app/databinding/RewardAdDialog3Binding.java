/*
 * Gives typed access to the seven child views of the reward_ad_dialog3 layout, so callers don't
 * have to look each one up again. Callers either inflate the layout through one of the inflate
 * overloads, which end in bind, or pass an already inflated root straight to bind. bind checks the
 * child ids in a fixed order and stops at the first one that is absent, throwing an exception that
 * names it. Otherwise it wraps the root, which must be a LinearLayout, and the found children in
 * an instance whose fields are all final.
 */
package app.databinding;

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

public final class RewardAdDialog3Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  @NonNull
  public final FrameLayout adCard;
  @NonNull
  public final FrameLayout adContainer;
  @NonNull
  public final TextView coinText;
  @NonNull
  public final TextView dateText;
  /**
   * Declared as a plain View, like openButton and rewardIcon, so only View methods are available
   * on it without a cast.
   */
  @NonNull
  public final View layer;
  @NonNull
  public final View openButton;
  @NonNull
  public final View rewardIcon;
  private RewardAdDialog3Binding(@NonNull LinearLayout rootView, @NonNull FrameLayout adCard, @NonNull FrameLayout adContainer, @NonNull TextView coinText, @NonNull TextView dateText, @NonNull View layer, @NonNull View openButton, @NonNull View rewardIcon) {
    this.rootView = rootView;
    this.adCard = adCard;
    this.adContainer = adContainer;
    this.coinText = coinText;
    this.dateText = dateText;
    this.layer = layer;
    this.openButton = openButton;
    this.rewardIcon = rewardIcon;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardAdDialog3Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params built from its layout attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardAdDialog3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when not attaching so the inflater can build the root's layout
    // params from its layout attributes. Attaching, if asked for, happens in the next step.
    View root = inflater.inflate(R.layout.reward_ad_dialog3, parent, false);
    // With attachToParent true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardAdDialog3Binding bind(@NonNull View rootView) {
    int id;
    // A break from this labeled block skips the return and lands on the throw below, with id still
    // holding the id whose lookup failed.
    missingId: {
      id = R.id.adCard;
      // findChildViewById searches below rootView but not rootView itself, and returns null when
      // no view has that id.
      FrameLayout adCard = ViewBindings.findChildViewById(rootView, id);
      if (adCard == null) {
        break missingId;
      }
      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }
      id = R.id.coinText;
      TextView coinText = ViewBindings.findChildViewById(rootView, id);
      if (coinText == null) {
        break missingId;
      }
      id = R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }
      id = R.id.layer;
      View layer = ViewBindings.findChildViewById(rootView, id);
      if (layer == null) {
        break missingId;
      }
      id = R.id.openButton;
      View openButton = ViewBindings.findChildViewById(rootView, id);
      if (openButton == null) {
        break missingId;
      }
      id = R.id.rewardIcon;
      View rewardIcon = ViewBindings.findChildViewById(rootView, id);
      if (rewardIcon == null) {
        break missingId;
      }
      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new RewardAdDialog3Binding((LinearLayout) rootView, adCard, adContainer, coinText, dateText, layer, openButton, rewardIcon);
    }
    // Turns the failing id into its resource name, of the form package:id/adCard when adCard is
    // missing, and appends it to the decoded prefix to form the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
