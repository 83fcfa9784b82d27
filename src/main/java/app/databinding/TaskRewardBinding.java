package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
  @NonNull
  public final View maskView;
  @NonNull
  public final View coinButton;
  @NonNull
  public final View closeButton;
  @NonNull
  public final TextView convertText;
  @NonNull
  public final TextView popHintLayout;
  @NonNull
  public final ConstraintLayout adContainer;
  @NonNull
  public final TaskRewardCoinBinding coinLayout;
  @NonNull
  public final com.app.mobile.ui.core.databinding.PanelView progressView;
  private TaskRewardBinding(@NonNull LinearLayout rootView, @NonNull View maskView, @NonNull View coinButton, @NonNull View closeButton, @NonNull TextView convertText, @NonNull TextView popHintLayout, @NonNull ConstraintLayout adContainer, @NonNull TaskRewardCoinBinding coinLayout, @NonNull com.app.mobile.ui.core.databinding.PanelView progressView) {
    this.rootView = rootView;
    this.maskView = maskView;
    this.coinButton = coinButton;
    this.closeButton = closeButton;
    this.convertText = convertText;
    this.popHintLayout = popHintLayout;
    this.adContainer = adContainer;
    this.coinLayout = coinLayout;
    this.progressView = progressView;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.task_reward_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskRewardBinding bind(@NonNull View rootView) {
    int id;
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
      ConstraintLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }
      id = R.id.coinLayout;
      View coinLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (coinLayoutView == null) {
        break missingId;
      }
      TaskRewardCoinBinding coinLayout = TaskRewardCoinBinding.bind(coinLayoutView);
      id = R.id.progressView;
      com.app.mobile.ui.core.databinding.PanelView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }
      return new TaskRewardBinding((LinearLayout) rootView, maskView, coinButton, closeButton, convertText, popHintLayout, adContainer, coinLayout, progressView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
