/*
 * Binds the reward_ad_dialog layout: a LinearLayout root with buttons, an ad container, two
 * counter views from app.ads2, animation targets, a loading view and a countdown text. inflate
 * creates the view tree and passes it to bind; bind resolves thirteen children in a fixed order
 * and constructs the binding only when every one is present. A missing child ends the search there
 * and produces a NullPointerException naming its id.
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

public final class RewardAdBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  @NonNull
  public final View actionButton;
  @NonNull
  public final View actionIcon;
  @NonNull
  public final FrameLayout adContainer;
  /**
   * amountView and adLoaded both use app.ads2.CounterView, so the layout must place that view
   * class or a subclass under both ids.
   */
  @NonNull
  public final app.ads2.CounterView amountView;
  @NonNull
  public final View fadeTarget;
  @NonNull
  public final View hideTarget;
  /**
   * adContainer and container are separate ids, each required to be a FrameLayout.
   */
  @NonNull
  public final FrameLayout container;
  @NonNull
  public final View rewardButton;
  /**
   * adLoadingDialog is a View inside this layout, found by id like the others.
   */
  @NonNull
  public final View adLoadingDialog;
  @NonNull
  public final View pulseImage;
  @NonNull
  public final app.ads2.CounterView adLoaded;
  @NonNull
  public final View clickTarget;
  @NonNull
  public final TextView countdownText;
  private RewardAdBinding(@NonNull LinearLayout rootView, @NonNull View actionButton, @NonNull View actionIcon, @NonNull FrameLayout adContainer, @NonNull app.ads2.CounterView amountView, @NonNull View fadeTarget, @NonNull View hideTarget, @NonNull FrameLayout container, @NonNull View rewardButton, @NonNull View adLoadingDialog, @NonNull View pulseImage, @NonNull app.ads2.CounterView adLoaded, @NonNull View clickTarget, @NonNull TextView countdownText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.actionIcon = actionIcon;
    this.adContainer = adContainer;
    this.amountView = amountView;
    this.fadeTarget = fadeTarget;
    this.hideTarget = hideTarget;
    this.container = container;
    this.rewardButton = rewardButton;
    this.adLoadingDialog = adLoadingDialog;
    this.pulseImage = pulseImage;
    this.adLoaded = adLoaded;
    this.clickTarget = clickTarget;
    this.countdownText = countdownText;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the view returned is always the dialog root, even when attachToParent
    // adds it to the parent.
    View root = inflater.inflate(R.layout.reward_ad_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardAdBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order matches the constructor argument order; each step overwrites id first, so
    // after a break id holds the first missing one. Example: if hideTarget is missing, the five
    // lookups before it succeed, the seven after it are skipped, and the message names hideTarget.
    missingId: {
      id = R.id.actionButton;
      View actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }
      id = R.id.actionIcon;
      View actionIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }
      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }
      id = R.id.amountView;
      // The generic lookup is assigned straight to CounterView, so a different view class under
      // R.id.amountView throws ClassCastException here rather than the missing-id error.
      app.ads2.CounterView amountView = ViewBindings.findChildViewById(rootView, id);
      if (amountView == null) {
        break missingId;
      }
      id = R.id.fadeTarget;
      View fadeTarget = ViewBindings.findChildViewById(rootView, id);
      if (fadeTarget == null) {
        break missingId;
      }
      id = R.id.hideTarget;
      View hideTarget = ViewBindings.findChildViewById(rootView, id);
      if (hideTarget == null) {
        break missingId;
      }
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      id = R.id.rewardButton;
      View rewardButton = ViewBindings.findChildViewById(rootView, id);
      if (rewardButton == null) {
        break missingId;
      }
      id = R.id.adLoadingDialog;
      View adLoadingDialog = ViewBindings.findChildViewById(rootView, id);
      if (adLoadingDialog == null) {
        break missingId;
      }
      id = R.id.pulseImage;
      View pulseImage = ViewBindings.findChildViewById(rootView, id);
      if (pulseImage == null) {
        break missingId;
      }
      id = R.id.adLoaded;
      app.ads2.CounterView adLoaded = ViewBindings.findChildViewById(rootView, id);
      if (adLoaded == null) {
        break missingId;
      }
      id = R.id.clickTarget;
      View clickTarget = ViewBindings.findChildViewById(rootView, id);
      if (clickTarget == null) {
        break missingId;
      }
      id = R.id.countdownText;
      TextView countdownText = ViewBindings.findChildViewById(rootView, id);
      if (countdownText == null) {
        break missingId;
      }
      // Reached only after all thirteen lookups succeed; the LinearLayout cast is the last check.
      return new RewardAdBinding((LinearLayout) rootView, actionButton, actionIcon, adContainer, amountView, fadeTarget, hideTarget, container, rewardButton, adLoadingDialog, pulseImage, adLoaded, clickTarget, countdownText);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
