/*
 * Binds the reward_dialog_2 layout to a binding with nineteen child views of mixed classes (plain
 * views, text views, frame layouts and Lottie animation views) under a LinearLayout root. inflate
 * builds the tree and hands its root to bind. bind looks each view up by id in a fixed order and
 * builds the binding only when all nineteen are found; otherwise it throws, naming the first
 * missing id. The fields are final and set once in the private constructor, so callers get a
 * binding only through inflate or bind.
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
import com.airbnb.lottie.LottieAnimationView;
import neo.android.ctscroge.tjb.R;

public final class RewardDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  @NonNull
  public final View adButton;
  @NonNull
  public final FrameLayout adContainer;
  @NonNull
  public final View bottomView;
  @NonNull
  public final View btnReward;
  @NonNull
  public final View coinView;
  @NonNull
  public final TextView countdownText;
  @NonNull
  public final LottieAnimationView hintView;
  @NonNull
  public final View iconLayer;
  @NonNull
  public final View ivCoin;
  @NonNull
  public final View ivGlow;
  @NonNull
  public final View ivStar;
  @NonNull
  public final View layerBg;
  @NonNull
  public final LottieAnimationView lottieView;
  @NonNull
  public final View pulseLayer;
  @NonNull
  public final TextView rewardText;
  /**
   * This FrameLayout is found by id below the root, so it is a different view from rootView;
   * findChildViewById searches the root's children and never returns the root itself.
   */
  @NonNull
  public final FrameLayout rootLayout;
  @NonNull
  public final View titleView;
  @NonNull
  public final TextView tvCountdown;
  @NonNull
  public final TextView tvReward;
  /**
   * The constructor is private, so the only way to get a binding is through bind, which has
   * already checked every argument for null.
   */
  private RewardDialogBinding(@NonNull LinearLayout rootView, @NonNull View adButton, @NonNull FrameLayout adContainer, @NonNull View bottomView, @NonNull View btnReward, @NonNull View coinView, @NonNull TextView countdownText, @NonNull LottieAnimationView hintView, @NonNull View iconLayer, @NonNull View ivCoin, @NonNull View ivGlow, @NonNull View ivStar, @NonNull View layerBg, @NonNull LottieAnimationView lottieView, @NonNull View pulseLayer, @NonNull TextView rewardText, @NonNull FrameLayout rootLayout, @NonNull View titleView, @NonNull TextView tvCountdown, @NonNull TextView tvReward) {
    this.rootView = rootView;
    this.adButton = adButton;
    this.adContainer = adContainer;
    this.bottomView = bottomView;
    this.btnReward = btnReward;
    this.coinView = coinView;
    this.countdownText = countdownText;
    this.hintView = hintView;
    this.iconLayer = iconLayer;
    this.ivCoin = ivCoin;
    this.ivGlow = ivGlow;
    this.ivStar = ivStar;
    this.layerBg = layerBg;
    this.lottieView = lottieView;
    this.pulseLayer = pulseLayer;
    this.rewardText = rewardText;
    this.rootLayout = rootLayout;
    this.titleView = titleView;
    this.tvCountdown = tvCountdown;
    this.tvReward = tvReward;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the parent's layout params apply to the root without
    // adding it; addView below does the attaching. A null parent with attachToParent true fails
    // there.
    View root = inflater.inflate(R.layout.reward_dialog_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is reassigned before every lookup, so after a break it holds the id that was not found.
      // Views are checked in the order of the constructor's parameters, so when several ids are
      // missing only the first one here is reported.
      id = R.id.adButton;
      View adButton = ViewBindings.findChildViewById(rootView, id);
      if (adButton == null) {
        break missingId;
      }
      id = R.id.adContainer;
      // adContainer is typed as FrameLayout, so the layout must use that class (or a subclass) for
      // this id; the same holds for rootLayout.
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }
      id = R.id.bottomView;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }
      id = R.id.btnReward;
      View btnReward = ViewBindings.findChildViewById(rootView, id);
      if (btnReward == null) {
        break missingId;
      }
      id = R.id.coinView;
      View coinView = ViewBindings.findChildViewById(rootView, id);
      if (coinView == null) {
        break missingId;
      }
      id = R.id.countdownText;
      TextView countdownText = ViewBindings.findChildViewById(rootView, id);
      if (countdownText == null) {
        break missingId;
      }
      id = R.id.hintView;
      // The generic lookup's result is cast to LottieAnimationView at this assignment. A view with
      // this id but of another class throws ClassCastException here, not the missing-view error.
      LottieAnimationView hintView = ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }
      id = R.id.iconLayer;
      View iconLayer = ViewBindings.findChildViewById(rootView, id);
      if (iconLayer == null) {
        break missingId;
      }
      id = R.id.ivCoin;
      View ivCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivCoin == null) {
        break missingId;
      }
      id = R.id.ivGlow;
      View ivGlow = ViewBindings.findChildViewById(rootView, id);
      if (ivGlow == null) {
        break missingId;
      }
      id = R.id.ivStar;
      View ivStar = ViewBindings.findChildViewById(rootView, id);
      if (ivStar == null) {
        break missingId;
      }
      id = R.id.layerBg;
      View layerBg = ViewBindings.findChildViewById(rootView, id);
      if (layerBg == null) {
        break missingId;
      }
      id = R.id.lottieView;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }
      id = R.id.pulseLayer;
      View pulseLayer = ViewBindings.findChildViewById(rootView, id);
      if (pulseLayer == null) {
        break missingId;
      }
      id = R.id.rewardText;
      TextView rewardText = ViewBindings.findChildViewById(rootView, id);
      if (rewardText == null) {
        break missingId;
      }
      id = R.id.rootLayout;
      FrameLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }
      id = R.id.titleView;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      id = R.id.tvCountdown;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }
      id = R.id.tvReward;
      TextView tvReward = ViewBindings.findChildViewById(rootView, id);
      if (tvReward == null) {
        break missingId;
      }
      // The root cast happens only after all nineteen lookups pass, so a root that is not a
      // LinearLayout is noticed last.
      return new RewardDialogBinding((LinearLayout) rootView, adButton, adContainer, bottomView, btnReward, coinView, countdownText, hintView, iconLayer, ivCoin, ivGlow, ivStar, layerBg, lottieView, pulseLayer, rewardText, rootLayout, titleView, tvCountdown, tvReward);
    }
    // getResourceName resolves the failed id to its package:type/name form for the message. It
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
