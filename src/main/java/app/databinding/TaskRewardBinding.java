/*
 * Binds the task_reward_dialog layout: a LinearLayout root, nineteen direct view fields and one
 * nested binding. bind looks up the ids in order and stops at the first missing one. For
 * coinLayout, it hands the found view to TaskRewardCoinBinding.bind, which checks that sub-tree's
 * five ids before the outer lookups go on. A failure inside that nested bind throws from there,
 * naming the inner id, so the outer throw only ever reports the outer ids.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.util2.StringDecoder;
import neo.android.ctscroge.tjb.R;

public final class TaskRewardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  /**
   * Most views here, from maskView to rewardBadge, are typed as plain View and offer only View
   * methods without a cast.
   */
  @NonNull
  public final View maskView;
  @NonNull
  public final View coinButton;
  @NonNull
  public final View closeButton;
  @NonNull
  public final TextView convertText;
  /**
   * popHintLayout is looked up and stored as a TextView, so the layout must put a TextView or a
   * subclass under this id.
   */
  @NonNull
  public final TextView popHintLayout;
  @NonNull
  public final ConstraintLayout adContainer;
  /**
   * A nested binding rather than a view; its getRoot returns the view found under the coinLayout
   * id, with its own five children already resolved.
   */
  @NonNull
  public final TaskRewardCoinBinding coinLayout;
  /**
   * Typed as PanelView, so the view under progressView must be that class or a subclass.
   */
  @NonNull
  public final com.app.mobile.ui.core.databinding.PanelView progressView;
  @NonNull
  public final View scaleLayer;
  @NonNull
  public final View revealView;
  @NonNull
  public final View titleView;
  @NonNull
  public final View subtitleView;
  @NonNull
  public final View iconView;
  @NonNull
  public final View amountView;
  @NonNull
  public final View footerView;
  @NonNull
  public final View rewardBadge;
  @NonNull
  public final TextView countdownText;
  @NonNull
  public final TextView coinCountText;
  @NonNull
  public final TextView progressText;
  @NonNull
  public final ProgressBar progressBar;
  /**
   * Arguments are stored by position, and many adjacent ones share the View type, so their order
   * in the call in bind must match the parameter order exactly.
   */
  private TaskRewardBinding(@NonNull LinearLayout rootView, @NonNull View maskView, @NonNull View coinButton, @NonNull View closeButton, @NonNull TextView convertText, @NonNull TextView popHintLayout, @NonNull ConstraintLayout adContainer, @NonNull TaskRewardCoinBinding coinLayout, @NonNull com.app.mobile.ui.core.databinding.PanelView progressView, @NonNull View scaleLayer, @NonNull View revealView, @NonNull View titleView, @NonNull View subtitleView, @NonNull View iconView, @NonNull View amountView, @NonNull View footerView, @NonNull View rewardBadge, @NonNull TextView countdownText, @NonNull TextView coinCountText, @NonNull TextView progressText, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.maskView = maskView;
    this.coinButton = coinButton;
    this.closeButton = closeButton;
    this.convertText = convertText;
    this.popHintLayout = popHintLayout;
    this.adContainer = adContainer;
    this.coinLayout = coinLayout;
    this.progressView = progressView;
    this.scaleLayer = scaleLayer;
    this.revealView = revealView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.iconView = iconView;
    this.amountView = amountView;
    this.footerView = footerView;
    this.rewardBadge = rewardBadge;
    this.countdownText = countdownText;
    this.coinCountText = coinCountText;
    this.progressText = progressText;
    this.progressBar = progressBar;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no layout params come from the root's layout attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Gives the inflater the parent for layout params only; attaching is done separately below.
    View root = inflater.inflate(R.layout.task_reward_dialog, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskRewardBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves this block with id set to the id just tried, which the code after the block
    // turns into the error message.
    missingId: {
      id = R.id.maskView;
      View maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }
      id = R.id.coinButton;
      View coinButton = ViewBindings.findChildViewById(rootView, id);
      if (coinButton == null) {
        break missingId;
      }
      id = R.id.closeButton;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      id = R.id.convertText;
      TextView convertText = ViewBindings.findChildViewById(rootView, id);
      if (convertText == null) {
        break missingId;
      }
      id = R.id.popHintLayout;
      TextView popHintLayout = ViewBindings.findChildViewById(rootView, id);
      if (popHintLayout == null) {
        break missingId;
      }
      id = R.id.adContainer;
      // The typed lookup casts here, so a non-ConstraintLayout under adContainer throws
      // ClassCastException.
      ConstraintLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }
      id = R.id.coinLayout;
      // Kept as a plain View because it is wrapped in its own binding right after the null check.
      View coinLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (coinLayoutView == null) {
        break missingId;
      }
      // Runs the nested binding's lookups now. The coinLayout view must be a LinearLayout holding
      // all five of its ids, or this call throws before progressView is checked.
      TaskRewardCoinBinding coinLayout = TaskRewardCoinBinding.bind(coinLayoutView);
      id = R.id.progressView;
      com.app.mobile.ui.core.databinding.PanelView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }
      id = R.id.scaleLayer;
      View scaleLayer = ViewBindings.findChildViewById(rootView, id);
      if (scaleLayer == null) {
        break missingId;
      }
      id = R.id.revealView;
      View revealView = ViewBindings.findChildViewById(rootView, id);
      if (revealView == null) {
        break missingId;
      }
      id = R.id.titleView;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      id = R.id.subtitleView;
      View subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }
      id = R.id.iconView;
      View iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }
      id = R.id.amountView;
      View amountView = ViewBindings.findChildViewById(rootView, id);
      if (amountView == null) {
        break missingId;
      }
      id = R.id.footerView;
      View footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }
      id = R.id.rewardBadge;
      View rewardBadge = ViewBindings.findChildViewById(rootView, id);
      if (rewardBadge == null) {
        break missingId;
      }
      id = R.id.countdownText;
      TextView countdownText = ViewBindings.findChildViewById(rootView, id);
      if (countdownText == null) {
        break missingId;
      }
      id = R.id.coinCountText;
      TextView coinCountText = ViewBindings.findChildViewById(rootView, id);
      if (coinCountText == null) {
        break missingId;
      }
      id = R.id.progressText;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }
      id = R.id.progressBar;
      // Last lookup; reaching the constructor means all nineteen direct views and the nested
      // binding were resolved.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // Requires the layout root to be a LinearLayout, or this cast throws.
      return new TaskRewardBinding((LinearLayout) rootView, maskView, coinButton, closeButton, convertText, popHintLayout, adContainer, coinLayout, progressView, scaleLayer, revealView, titleView, subtitleView, iconView, amountView, footerView, rewardBadge, countdownText, coinCountText, progressText, progressBar);
    }
    // Reports only ids looked up directly in this method, with the decoded prefix in front of the
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
