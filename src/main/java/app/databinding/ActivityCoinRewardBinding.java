/*
 * Wraps the activity_coin_reward layout, which has a FrameLayout root. inflate builds the tree,
 * and bind finds topLayout, ivClose, tvCoins, btnAction, bannerContainer and adContainer by id, in
 * that order. A lookup that finds nothing ends bind with a NullPointerException naming the
 * resource. The six found views and the root go into public final fields.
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

public final class ActivityCoinRewardBinding implements ViewBinding {
  /**
   * Public, so callers may use it directly as well as through getRoot.
   */
  @NonNull
  public final FrameLayout rootView;
  @NonNull
  public final LinearLayout topLayout;
  @NonNull
  public final TextView ivClose;
  @NonNull
  public final TextView tvCoins;
  @NonNull
  public final TextView btnAction;
  @NonNull
  public final FrameLayout bannerContainer;
  @NonNull
  public final FrameLayout adContainer;
  private ActivityCoinRewardBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout topLayout, @NonNull TextView ivClose, @NonNull TextView tvCoins, @NonNull TextView btnAction, @NonNull FrameLayout bannerContainer, @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.topLayout = topLayout;
    this.ivClose = ivClose;
    this.tvCoins = tvCoins;
    this.btnAction = btnAction;
    this.bannerContainer = bannerContainer;
    this.adContainer = adContainer;
  }
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCoinRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCoinRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, supplies layout params for the root; attachToRoot is false so that addView
    // below decides attaching.
    View root = inflater.inflate(R.layout.activity_coin_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCoinRewardBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id naming the view that was not found.
    missingId: {
      id = R.id.topLayout;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }
      id = R.id.ivClose;
      // The view under ivClose must be a TextView, or the assignment throws ClassCastException.
      TextView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }
      id = R.id.tvCoins;
      TextView tvCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvCoins == null) {
        break missingId;
      }
      id = R.id.btnAction;
      TextView btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }
      id = R.id.bannerContainer;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }
      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }
      // A root other than a FrameLayout makes this cast throw ClassCastException.
      return new ActivityCoinRewardBinding((FrameLayout) rootView, topLayout, ivClose, tvCoins, btnAction, bannerContainer, adContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // StringDecoder.decode's result is prefixed to the missing resource name to form the message.
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
