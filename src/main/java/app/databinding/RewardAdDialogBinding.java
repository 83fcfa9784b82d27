/*
 * Holds typed references to the seven children of the reward_ad_dialog_2 layout. The inflate
 * overloads create the view tree and hand it to bind, or a caller can bind a root it already has.
 * bind resolves each id in turn and builds the instance only when all seven are present. The first
 * id that is absent is reported through a NullPointerException carrying its resource name, and the
 * later ids are never looked up.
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
import neo.android.ctscroge.tjb.R;

public final class RewardAdDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  @NonNull
  public final FrameLayout adContainer;
  /**
   * btnClose is declared as a plain View while btnWatch is a TextView, so only btnWatch exposes
   * text methods directly.
   */
  @NonNull
  public final View btnClose;
  @NonNull
  public final TextView btnWatch;
  @NonNull
  public final TextView hintText;
  @NonNull
  public final TextView maxText;
  @NonNull
  public final ProgressBar progressBar;
  @NonNull
  public final TextView progressText;
  private RewardAdDialogBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adContainer, @NonNull View btnClose, @NonNull TextView btnWatch, @NonNull TextView hintText, @NonNull TextView maxText, @NonNull ProgressBar progressBar, @NonNull TextView progressText) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.btnClose = btnClose;
    this.btnWatch = btnWatch;
    this.hintText = hintText;
    this.maxText = maxText;
    this.progressBar = progressBar;
    this.progressText = progressText;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardAdDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardAdDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the parent only for layout params; attachment is a separate step below, so the inflater
    // never adds the root by itself.
    View root = inflater.inflate(R.layout.reward_ad_dialog_2, parent, false);
    // attachToParent true requires a non-null parent, or addView fails on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardAdDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks here with id set to the id just tried, for example progressBar if
    // all earlier five were found.
    missingId: {
      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }
      id = R.id.btnClose;
      View btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }
      id = R.id.btnWatch;
      TextView btnWatch = ViewBindings.findChildViewById(rootView, id);
      if (btnWatch == null) {
        break missingId;
      }
      id = R.id.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }
      id = R.id.maxText;
      TextView maxText = ViewBindings.findChildViewById(rootView, id);
      if (maxText == null) {
        break missingId;
      }
      id = R.id.progressBar;
      // The generic lookup casts at this assignment, so a view of another class under this id
      // throws ClassCastException instead of returning null.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.progressText;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }
      // The root must be a LinearLayout, or the cast throws.
      return new RewardAdDialogBinding((LinearLayout) rootView, adContainer, btnClose, btnWatch, hintText, maxText, progressBar, progressText);
    }
    // Builds the message from the decoded prefix and the full resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
