/*
 * Binds the reward_ad_dialog2 layout: its LinearLayout root and eleven children. These include two
 * FrameLayouts, cancel and claim buttons, a LoadingButton, a progress bar with its group and text,
 * and done, time and total texts. The one-argument inflate passes no parent and doesn't attach.
 * The three-argument one inflates without attaching and adds the view itself when asked. bind
 * looks each id up in field order and throws a NullPointerException naming the first missing one,
 * so every field of a built binding is non-null.
 */
package app.ads3.databinding;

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
import neo.android.ctscroge.tjb.R;

public final class RewardAdDialog2Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  @NonNull
  public final FrameLayout adContainer;
  @NonNull
  public final FrameLayout adLayout;
  @NonNull
  public final View cancelButton;
  /**
   * cancelButton and claimButton are plain Views, so any view class under those ids binds.
   */
  @NonNull
  public final View claimButton;
  @NonNull
  public final TextView doneText;
  /**
   * loadingView is typed as app.interstitial.LoadingButton. The view under R.id.loadingView must
   * be that class, or assigning the lookup result fails with a ClassCastException.
   */
  @NonNull
  public final app.interstitial.LoadingButton loadingView;
  @NonNull
  public final ProgressBar progressBar;
  /**
   * progressGroup is a plain View, so any view type under that id binds.
   */
  @NonNull
  public final View progressGroup;
  @NonNull
  public final TextView progressText;
  @NonNull
  public final TextView timeText;
  @NonNull
  public final TextView totalText;
  private RewardAdDialog2Binding(@NonNull LinearLayout rootView, @NonNull FrameLayout adContainer, @NonNull FrameLayout adLayout, @NonNull View cancelButton, @NonNull View claimButton, @NonNull TextView doneText, @NonNull app.interstitial.LoadingButton loadingView, @NonNull ProgressBar progressBar, @NonNull View progressGroup, @NonNull TextView progressText, @NonNull TextView timeText, @NonNull TextView totalText) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.adLayout = adLayout;
    this.cancelButton = cancelButton;
    this.claimButton = claimButton;
    this.doneText = doneText;
    this.loadingView = loadingView;
    this.progressBar = progressBar;
    this.progressGroup = progressGroup;
    this.progressText = progressText;
    this.timeText = timeText;
    this.totalText = totalText;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardAdDialog2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardAdDialog2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true and parent is null, addView throws a NullPointerException, so
    // callers that attach must pass a parent.
    View root = inflater.inflate(R.layout.reward_ad_dialog2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardAdDialog2Binding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that after a break it still holds the id that failed. Ids
    // are checked in the order of the fields, from adContainer first to totalText last.
    missingId: {
      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }
      id = R.id.adLayout;
      FrameLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }
      id = R.id.cancelButton;
      View cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }
      id = R.id.claimButton;
      View claimButton = ViewBindings.findChildViewById(rootView, id);
      if (claimButton == null) {
        break missingId;
      }
      id = R.id.doneText;
      TextView doneText = ViewBindings.findChildViewById(rootView, id);
      if (doneText == null) {
        break missingId;
      }
      id = R.id.loadingView;
      app.interstitial.LoadingButton loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.progressGroup;
      View progressGroup = ViewBindings.findChildViewById(rootView, id);
      if (progressGroup == null) {
        break missingId;
      }
      id = R.id.progressText;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }
      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }
      id = R.id.totalText;
      TextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }
      // All eleven lookups have succeeded at this point. The cast requires the layout's root to be
      // a LinearLayout.
      return new RewardAdDialog2Binding((LinearLayout) rootView, adContainer, adLayout, cancelButton, claimButton, doneText, loadingView, progressBar, progressGroup, progressText, timeText, totalText);
    }
    // getResourceName turns the missing id into its resource name, which is appended to the
    // decoded message of the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
