/*
 * Gives typed access to the five children of the task_reward_coin layout. The layout can be
 * inflated on its own through inflate, or an existing LinearLayout can be bound with bind;
 * TaskRewardBinding.bind uses the latter for its coinLayout. bind resolves the ids in order and
 * builds the instance only if all of them are found, otherwise it throws with the first missing
 * id's name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.util2.StringDecoder;
import neo.android.ctscroge.tjb.R;

public final class TaskRewardCoinBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  @NonNull
  public final TextView timeCountdownProgress;
  /**
   * This coinLayout id is a child of this binding's root. When bound from TaskRewardBinding, the
   * root itself sits under that binding's id of the same name, and since findChildViewById skips
   * the root, the inner coinLayout is looked up among the descendants only.
   */
  @NonNull
  public final View coinLayout;
  @NonNull
  public final TextView coinNumberText;
  @NonNull
  public final View coinInfoLayout;
  /**
   * Typed as the custom CircularProgressIndicator, so that class or a subclass must sit under this
   * id.
   */
  @NonNull
  public final app.animation2.CircularProgressIndicator circularProgressIndicator;
  private TaskRewardCoinBinding(@NonNull LinearLayout rootView, @NonNull TextView timeCountdownProgress, @NonNull View coinLayout, @NonNull TextView coinNumberText, @NonNull View coinInfoLayout, @NonNull app.animation2.CircularProgressIndicator circularProgressIndicator) {
    this.rootView = rootView;
    this.timeCountdownProgress = timeCountdownProgress;
    this.coinLayout = coinLayout;
    this.coinNumberText = coinNumberText;
    this.coinInfoLayout = coinInfoLayout;
    this.circularProgressIndicator = circularProgressIndicator;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskRewardCoinBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskRewardCoinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent only so layout params can be built; adding the view to it is the next,
    // optional step.
    View root = inflater.inflate(R.layout.task_reward_coin, parent, false);
    // attachToParent true demands a non-null parent, because addView is called without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskRewardCoinBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks to the throw after this block, with id holding the id that failed.
    missingId: {
      id = R.id.timeCountdownProgress;
      TextView timeCountdownProgress = ViewBindings.findChildViewById(rootView, id);
      if (timeCountdownProgress == null) {
        break missingId;
      }
      id = R.id.coinLayout;
      View coinLayout = ViewBindings.findChildViewById(rootView, id);
      if (coinLayout == null) {
        break missingId;
      }
      id = R.id.coinNumberText;
      TextView coinNumberText = ViewBindings.findChildViewById(rootView, id);
      if (coinNumberText == null) {
        break missingId;
      }
      id = R.id.coinInfoLayout;
      View coinInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (coinInfoLayout == null) {
        break missingId;
      }
      id = R.id.circularProgressIndicator;
      // The generic lookup casts at this assignment, so a view of another class under this id
      // throws ClassCastException.
      app.animation2.CircularProgressIndicator circularProgressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (circularProgressIndicator == null) {
        break missingId;
      }
      // Throws ClassCastException if rootView is not a LinearLayout, including when
      // TaskRewardBinding passes its coinLayout view.
      return new TaskRewardCoinBinding((LinearLayout) rootView, timeCountdownProgress, coinLayout, coinNumberText, coinInfoLayout, circularProgressIndicator);
    }
    // Builds the message from the decoded prefix followed by the missing id's full resource name,
    // for example one ending in id/coinNumberText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
