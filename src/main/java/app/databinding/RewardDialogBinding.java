/*
 * Maps the thirty-two child views of the reward_dialog layout, plus its LinearLayout root, onto
 * final typed fields for the code that drives the dialog. Inflation goes through inflate, which
 * always ends in bind. Callers holding an inflated tree can call bind directly. bind walks the ids
 * one by one in a fixed order, and any id that is absent ends the walk with a NullPointerException
 * naming that id. Several fields use custom view classes, so the layout must declare those exact
 * classes under the matching ids, or the typed lookups fail with ClassCastException.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
  /**
   * Many fields here, such as actionButton, adButton and claimButton, are typed only as View, so
   * widget-specific calls on them need a cast.
   */
  @NonNull
  public final View actionButton;
  @NonNull
  public final View adButton;
  @NonNull
  public final FrameLayout adContainer;
  /**
   * Typed as the custom LoadingButton, so the view under this id in the layout must be that class
   * or a subclass.
   */
  @NonNull
  public final app.interstitial.LoadingButton adView;
  @NonNull
  public final View claimButton;
  @NonNull
  public final View claimIcon;
  @NonNull
  public final View clickableView;
  @NonNull
  public final TextView closeButton;
  @NonNull
  public final View closeView;
  @NonNull
  public final FrameLayout contentLayout;
  @NonNull
  public final View contentView;
  @NonNull
  public final TextView countText;
  @NonNull
  public final TextView countdownText;
  /**
   * One of two fields of type CounterView; counterText below is the other, and the two are told
   * apart only by their ids.
   */
  @NonNull
  public final app.ads2.CounterView counterView;
  @NonNull
  public final View fadeView;
  @NonNull
  public final TextView hourText;
  @NonNull
  public final View layer;
  @NonNull
  public final FrameLayout layout;
  @NonNull
  public final View loadingView;
  @NonNull
  public final ProgressBar progressBar;
  /**
   * A FrameLayout child found by id, separate from rootView, which is the LinearLayout returned by
   * getRoot.
   */
  @NonNull
  public final FrameLayout rootLayout;
  @NonNull
  public final TextView slashText;
  @NonNull
  public final View rewardCard;
  @NonNull
  public final app.ads2.CounterView counterText;
  @NonNull
  public final View logoImage;
  /**
   * A Lottie animation view, so the layout must declare a LottieAnimationView or a subclass under
   * this id.
   */
  @NonNull
  public final LottieAnimationView coinView;
  @NonNull
  public final View rewardTitle;
  @NonNull
  public final TextView limitText;
  @NonNull
  public final View contentGroup;
  @NonNull
  public final TextView coinCount;
  @NonNull
  public final TextView hintText;
  @NonNull
  public final View claimView;
  /**
   * Arguments are assigned to fields strictly by position. Several neighbouring parameters share a
   * type, such as View or TextView, so swapping two of them in a call would still compile but bind
   * the wrong views.
   */
  private RewardDialogBinding(@NonNull LinearLayout rootView, @NonNull View actionButton, @NonNull View adButton, @NonNull FrameLayout adContainer, @NonNull app.interstitial.LoadingButton adView, @NonNull View claimButton, @NonNull View claimIcon, @NonNull View clickableView, @NonNull TextView closeButton, @NonNull View closeView, @NonNull FrameLayout contentLayout, @NonNull View contentView, @NonNull TextView countText, @NonNull TextView countdownText, @NonNull app.ads2.CounterView counterView, @NonNull View fadeView, @NonNull TextView hourText, @NonNull View layer, @NonNull FrameLayout layout, @NonNull View loadingView, @NonNull ProgressBar progressBar, @NonNull FrameLayout rootLayout, @NonNull TextView slashText, @NonNull View rewardCard, @NonNull app.ads2.CounterView counterText, @NonNull View logoImage, @NonNull LottieAnimationView coinView, @NonNull View rewardTitle, @NonNull TextView limitText, @NonNull View contentGroup, @NonNull TextView coinCount, @NonNull TextView hintText, @NonNull View claimView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.adButton = adButton;
    this.adContainer = adContainer;
    this.adView = adView;
    this.claimButton = claimButton;
    this.claimIcon = claimIcon;
    this.clickableView = clickableView;
    this.closeButton = closeButton;
    this.closeView = closeView;
    this.contentLayout = contentLayout;
    this.contentView = contentView;
    this.countText = countText;
    this.countdownText = countdownText;
    this.counterView = counterView;
    this.fadeView = fadeView;
    this.hourText = hourText;
    this.layer = layer;
    this.layout = layout;
    this.loadingView = loadingView;
    this.progressBar = progressBar;
    this.rootLayout = rootLayout;
    this.slashText = slashText;
    this.rewardCard = rewardCard;
    this.counterText = counterText;
    this.logoImage = logoImage;
    this.coinView = coinView;
    this.rewardTitle = rewardTitle;
    this.limitText = limitText;
    this.contentGroup = contentGroup;
    this.coinCount = coinCount;
    this.hintText = hintText;
    this.claimView = claimView;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout attributes produce no layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params for the
    // root without adding it; adding is done explicitly below.
    View root = inflater.inflate(R.layout.reward_dialog, parent, false);
    // attachToParent may be true only together with a non-null parent, since parent.addView is
    // called unguarded.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gathers every lookup. A break jumps past the constructor call to the
    // throw, and id then holds the id that was being looked up.
    missingId: {
      id = R.id.actionButton;
      // findChildViewById looks through the descendants of rootView, skipping rootView itself, and
      // returns null when nothing carries the id.
      View actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }
      id = R.id.adButton;
      View adButton = ViewBindings.findChildViewById(rootView, id);
      if (adButton == null) {
        break missingId;
      }
      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }
      id = R.id.adView;
      // The type of the lookup is inferred from this declaration, so a view of a different class
      // under adView fails here with ClassCastException rather than a null result.
      app.interstitial.LoadingButton adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }
      id = R.id.claimButton;
      View claimButton = ViewBindings.findChildViewById(rootView, id);
      if (claimButton == null) {
        break missingId;
      }
      id = R.id.claimIcon;
      View claimIcon = ViewBindings.findChildViewById(rootView, id);
      if (claimIcon == null) {
        break missingId;
      }
      id = R.id.clickableView;
      View clickableView = ViewBindings.findChildViewById(rootView, id);
      if (clickableView == null) {
        break missingId;
      }
      id = R.id.closeButton;
      TextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      id = R.id.closeView;
      View closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }
      id = R.id.contentLayout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }
      id = R.id.contentView;
      View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }
      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }
      id = R.id.countdownText;
      TextView countdownText = ViewBindings.findChildViewById(rootView, id);
      if (countdownText == null) {
        break missingId;
      }
      id = R.id.counterView;
      // Same typed lookup as adView. The counterText lookup further down needs the same
      // CounterView class.
      app.ads2.CounterView counterView = ViewBindings.findChildViewById(rootView, id);
      if (counterView == null) {
        break missingId;
      }
      id = R.id.fadeView;
      View fadeView = ViewBindings.findChildViewById(rootView, id);
      if (fadeView == null) {
        break missingId;
      }
      id = R.id.hourText;
      TextView hourText = ViewBindings.findChildViewById(rootView, id);
      if (hourText == null) {
        break missingId;
      }
      id = R.id.layer;
      View layer = ViewBindings.findChildViewById(rootView, id);
      if (layer == null) {
        break missingId;
      }
      id = R.id.layout;
      FrameLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }
      id = R.id.loadingView;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // rootLayout is searched among the descendants like any other id; it is not the root passed
      // in.
      id = R.id.rootLayout;
      FrameLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }
      id = R.id.slashText;
      TextView slashText = ViewBindings.findChildViewById(rootView, id);
      if (slashText == null) {
        break missingId;
      }
      id = R.id.rewardCard;
      View rewardCard = ViewBindings.findChildViewById(rootView, id);
      if (rewardCard == null) {
        break missingId;
      }
      id = R.id.counterText;
      // Second CounterView lookup; a plain TextView under counterText would fail with
      // ClassCastException at this line.
      app.ads2.CounterView counterText = ViewBindings.findChildViewById(rootView, id);
      if (counterText == null) {
        break missingId;
      }
      id = R.id.logoImage;
      View logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }
      id = R.id.coinView;
      // Requires the Lottie class or a subclass under coinView in the layout.
      LottieAnimationView coinView = ViewBindings.findChildViewById(rootView, id);
      if (coinView == null) {
        break missingId;
      }
      id = R.id.rewardTitle;
      View rewardTitle = ViewBindings.findChildViewById(rootView, id);
      if (rewardTitle == null) {
        break missingId;
      }
      id = R.id.limitText;
      TextView limitText = ViewBindings.findChildViewById(rootView, id);
      if (limitText == null) {
        break missingId;
      }
      id = R.id.contentGroup;
      View contentGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }
      id = R.id.coinCount;
      TextView coinCount = ViewBindings.findChildViewById(rootView, id);
      if (coinCount == null) {
        break missingId;
      }
      id = R.id.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }
      // Last id checked. Reaching the constructor means all thirty-two lookups returned non-null
      // views.
      id = R.id.claimView;
      View claimView = ViewBindings.findChildViewById(rootView, id);
      if (claimView == null) {
        break missingId;
      }
      // The root itself must be a LinearLayout, otherwise this cast throws.
      return new RewardDialogBinding((LinearLayout) rootView, actionButton, adButton, adContainer, adView, claimButton, claimIcon, clickableView, closeButton, closeView, contentLayout, contentView, countText, countdownText, counterView, fadeView, hourText, layer, layout, loadingView, progressBar, rootLayout, slashText, rewardCard, counterText, logoImage, coinView, rewardTitle, limitText, contentGroup, coinCount, hintText, claimView);
    }
    // Reports only the first missing id, for example closeButton when every id before it was
    // found. The decoded prefix is joined with the full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
