/*
 * Binds the task_reward_dialog2 layout, whose root is a FrameLayout, to ten child views of several
 * classes: linear and frame layouts, image views, text views and a progress bar. inflate builds
 * the tree and attaches it to a parent only when asked. bind looks up the ten ids in a fixed order
 * and builds the binding only when all are found; otherwise it throws with the name of the first
 * missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.util2.StringDecoder;
import neo.android.ctscroge.tjb.R;

public final class TaskRewardDialog2Binding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;
  @NonNull
  public final LinearLayout pulseLayer;
  @NonNull
  public final ImageView starLeft;
  @NonNull
  public final ImageView starRight;
  @NonNull
  public final TextView coinButton;
  @NonNull
  public final ProgressBar progressBar;
  @NonNull
  public final TextView progressText;
  @NonNull
  public final TextView hintText;
  @NonNull
  public final TextView closeButton;
  /**
   * adLayout and adContainer are two separate FrameLayout lookups with distinct ids; bind only
   * requires both to exist somewhere below the root.
   */
  @NonNull
  public final FrameLayout adLayout;
  @NonNull
  public final FrameLayout adContainer;
  private TaskRewardDialog2Binding(@NonNull FrameLayout rootView, @NonNull LinearLayout pulseLayer, @NonNull ImageView starLeft, @NonNull ImageView starRight, @NonNull TextView coinButton, @NonNull ProgressBar progressBar, @NonNull TextView progressText, @NonNull TextView hintText, @NonNull TextView closeButton, @NonNull FrameLayout adLayout, @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.pulseLayer = pulseLayer;
    this.starLeft = starLeft;
    this.starRight = starRight;
    this.coinButton = coinButton;
    this.progressBar = progressBar;
    this.progressText = progressText;
    this.hintText = hintText;
    this.closeButton = closeButton;
    this.adLayout = adLayout;
    this.adContainer = adContainer;
  }
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskRewardDialog2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskRewardDialog2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the parent only provides layout params. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.task_reward_dialog2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskRewardDialog2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step stores the id before the lookup, so a break leaves id naming the missing view.
      // For example, if starRight is the first absent view, pulseLayer and starLeft have already
      // been found and the message names starRight.
      id = R.id.pulseLayer;
      // The layout must use a LinearLayout for this id, since the result is cast at this
      // assignment; RewardDialogBinding binds the same id as a plain View.
      LinearLayout pulseLayer = ViewBindings.findChildViewById(rootView, id);
      if (pulseLayer == null) {
        break missingId;
      }
      id = R.id.starLeft;
      ImageView starLeft = ViewBindings.findChildViewById(rootView, id);
      if (starLeft == null) {
        break missingId;
      }
      id = R.id.starRight;
      ImageView starRight = ViewBindings.findChildViewById(rootView, id);
      if (starRight == null) {
        break missingId;
      }
      id = R.id.coinButton;
      TextView coinButton = ViewBindings.findChildViewById(rootView, id);
      if (coinButton == null) {
        break missingId;
      }
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.progressText;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }
      id = R.id.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }
      id = R.id.closeButton;
      TextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      id = R.id.adLayout;
      FrameLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }
      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }
      // The FrameLayout cast of the root happens only here, after all ten lookups pass.
      return new TaskRewardDialog2Binding((FrameLayout) rootView, pulseLayer, starLeft, starRight, coinButton, progressBar, progressText, hintText, closeButton, adLayout, adContainer);
    }
    // Reached only by a break. getResourceName gives the full resource name of the failed id,
    // which ends the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
