/*
 * Binds the dialog_reward_wallet layout, a LinearLayout root with sixteen child views. These
 * include ad progress views, amount and currency texts, withdraw list, button, tip and pulse
 * views, a guide hand, trend icon, close and rule buttons, an empty view and two video buttons.
 * Both inflate overloads pass the inflated tree to bind. bind looks up each id in declaration
 * order and throws a NullPointerException ending in the resource name of the first missing one. No
 * lookup is optional.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.util2.StringDecoder;
import neo.android.ctscroge.tjb.R;

public final class DialogRewardWalletBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  /**
   * This must be a ProgressBar under R.id.adProgress. A different widget there makes the
   * assignment in bind throw ClassCastException rather than the NullPointerException used for
   * absent ids.
   */
  @NonNull
  public final ProgressBar adProgress;
  @NonNull
  public final TextView adProgressText;
  @NonNull
  public final TextView adRemainingText;
  @NonNull
  public final TextView amountText;
  /**
   * closeButton, emptyView, guideHand, rewardVideoButton, ruleButton, withdrawPulse and
   * withdrawTip are typed as plain View, so bind accepts any widget under those ids.
   */
  @NonNull
  public final View closeButton;
  @NonNull
  public final TextView currencySymbolText;
  @NonNull
  public final View emptyView;
  @NonNull
  public final View guideHand;
  @NonNull
  public final View rewardVideoButton;
  @NonNull
  public final View ruleButton;
  @NonNull
  public final ImageView trendIcon;
  /**
   * watchVideoButton and withdrawButton are ImageViews while rewardVideoButton is a plain View, so
   * the layout must use image widgets for these two ids.
   */
  @NonNull
  public final ImageView watchVideoButton;
  @NonNull
  public final ImageView withdrawButton;
  @NonNull
  public final RecyclerView withdrawList;
  @NonNull
  public final View withdrawPulse;
  @NonNull
  public final View withdrawTip;
  private DialogRewardWalletBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar adProgress, @NonNull TextView adProgressText, @NonNull TextView adRemainingText, @NonNull TextView amountText, @NonNull View closeButton, @NonNull TextView currencySymbolText, @NonNull View emptyView, @NonNull View guideHand, @NonNull View rewardVideoButton, @NonNull View ruleButton, @NonNull ImageView trendIcon, @NonNull ImageView watchVideoButton, @NonNull ImageView withdrawButton, @NonNull RecyclerView withdrawList, @NonNull View withdrawPulse, @NonNull View withdrawTip) {
    this.rootView = rootView;
    this.adProgress = adProgress;
    this.adProgressText = adProgressText;
    this.adRemainingText = adRemainingText;
    this.amountText = amountText;
    this.closeButton = closeButton;
    this.currencySymbolText = currencySymbolText;
    this.emptyView = emptyView;
    this.guideHand = guideHand;
    this.rewardVideoButton = rewardVideoButton;
    this.ruleButton = ruleButton;
    this.trendIcon = trendIcon;
    this.watchVideoButton = watchVideoButton;
    this.withdrawButton = withdrawButton;
    this.withdrawList = withdrawList;
    this.withdrawPulse = withdrawPulse;
    this.withdrawTip = withdrawTip;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRewardWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRewardWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params and never attaches. Attachment happens
    // at addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_reward_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRewardWalletBinding bind(@NonNull View rootView) {
    int id;
    // Sixteen lookups run in declaration order and id is set before each, so a break leaves id on
    // the failure. For example, a missing trendIcon is reported after ten lookups have succeeded,
    // and the last five are skipped.
    missingId: {
      id = R.id.adProgress;
      ProgressBar adProgress = ViewBindings.findChildViewById(rootView, id);
      if (adProgress == null) {
        break missingId;
      }
      id = R.id.adProgressText;
      TextView adProgressText = ViewBindings.findChildViewById(rootView, id);
      if (adProgressText == null) {
        break missingId;
      }
      id = R.id.adRemainingText;
      TextView adRemainingText = ViewBindings.findChildViewById(rootView, id);
      if (adRemainingText == null) {
        break missingId;
      }
      id = R.id.amountText;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }
      id = R.id.closeButton;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      id = R.id.currencySymbolText;
      TextView currencySymbolText = ViewBindings.findChildViewById(rootView, id);
      if (currencySymbolText == null) {
        break missingId;
      }
      id = R.id.emptyView;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      id = R.id.guideHand;
      View guideHand = ViewBindings.findChildViewById(rootView, id);
      if (guideHand == null) {
        break missingId;
      }
      id = R.id.rewardVideoButton;
      View rewardVideoButton = ViewBindings.findChildViewById(rootView, id);
      if (rewardVideoButton == null) {
        break missingId;
      }
      id = R.id.ruleButton;
      View ruleButton = ViewBindings.findChildViewById(rootView, id);
      if (ruleButton == null) {
        break missingId;
      }
      id = R.id.trendIcon;
      ImageView trendIcon = ViewBindings.findChildViewById(rootView, id);
      if (trendIcon == null) {
        break missingId;
      }
      id = R.id.watchVideoButton;
      ImageView watchVideoButton = ViewBindings.findChildViewById(rootView, id);
      if (watchVideoButton == null) {
        break missingId;
      }
      id = R.id.withdrawButton;
      ImageView withdrawButton = ViewBindings.findChildViewById(rootView, id);
      if (withdrawButton == null) {
        break missingId;
      }
      // This must be a RecyclerView; this binding only finds it and sets no adapter or layout
      // manager.
      id = R.id.withdrawList;
      RecyclerView withdrawList = ViewBindings.findChildViewById(rootView, id);
      if (withdrawList == null) {
        break missingId;
      }
      id = R.id.withdrawPulse;
      View withdrawPulse = ViewBindings.findChildViewById(rootView, id);
      if (withdrawPulse == null) {
        break missingId;
      }
      id = R.id.withdrawTip;
      View withdrawTip = ViewBindings.findChildViewById(rootView, id);
      if (withdrawTip == null) {
        break missingId;
      }
      // The root cast comes last, after every lookup has succeeded, so a non-LinearLayout root
      // throws ClassCastException only when all sixteen ids were found.
      return new DialogRewardWalletBinding((LinearLayout) rootView, adProgress, adProgressText, adRemainingText, amountText, closeButton, currencySymbolText, emptyView, guideHand, rewardVideoButton, ruleButton, trendIcon, watchVideoButton, withdrawButton, withdrawList, withdrawPulse, withdrawTip);
    }
    // This is reached only by a break. getResourceName turns the failing id into its
    // package:type/name string, which is appended to the decoded prefix to form the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
