/*
 * Binds R.layout.dialog_loading, whose LinearLayout root holds fifteen id-bearing views: an ad
 * FrameLayout, a Lottie close button, a PulseButton from app.interstitial, three TextViews and
 * nine plain Views. The inflate overloads produce the tree and defer to bind. bind resolves the
 * fifteen ids one by one in a fixed order and builds the binding only when every one is present.
 * The first id that resolves to null ends the search and is named in the thrown exception, so
 * later ids are not checked.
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
import com.airbnb.lottie.LottieAnimationView;
import neo.android.ctscroge.tjb.R;

public final class DialogLoadingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  @NonNull
  public final FrameLayout adLayout;
  @NonNull
  public final View card;
  @NonNull
  public final View clickArea;
  @NonNull
  public final LottieAnimationView closeButton;
  @NonNull
  public final View content;
  @NonNull
  public final TextView countdownText;
  @NonNull
  public final View glow;
  @NonNull
  public final View label;
  @NonNull
  public final TextView percentText;
  @NonNull
  public final TextView progressText;
  @NonNull
  public final View ringInner;
  @NonNull
  public final View ringOuter;
  @NonNull
  public final View skipLabel;
  /**
   * Typed as PulseButton, so the layout's spinner element must be that class or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final app.interstitial.PulseButton spinner;
  @NonNull
  public final View startButton;
  /**
   * Takes sixteen parameters: the root first, then the children in the order bind passes them.
   * Several neighbours share the View type, so a swapped pair would compile and bind the wrong
   * views.
   */
  private DialogLoadingBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adLayout, @NonNull View card, @NonNull View clickArea, @NonNull LottieAnimationView closeButton, @NonNull View content, @NonNull TextView countdownText, @NonNull View glow, @NonNull View label, @NonNull TextView percentText, @NonNull TextView progressText, @NonNull View ringInner, @NonNull View ringOuter, @NonNull View skipLabel, @NonNull app.interstitial.PulseButton spinner, @NonNull View startButton) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.card = card;
    this.clickArea = clickArea;
    this.closeButton = closeButton;
    this.content = content;
    this.countdownText = countdownText;
    this.glow = glow;
    this.label = label;
    this.percentText = percentText;
    this.progressText = progressText;
    this.ringInner = ringInner;
    this.ringOuter = ringOuter;
    this.skipLabel = skipLabel;
    this.spinner = spinner;
    this.startButton = startButton;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed false, so inflate returns the layout's own root rather than the
    // parent. A true attachToParent then adds it with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingBinding bind(@NonNull View rootView) {
    int id;
    // Ids are tried alphabetically by field name, adLayout through startButton. id is overwritten
    // before every lookup so that the code after the block knows which one failed.
    missingId: {
      id = R.id.adLayout;
      FrameLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }
      id = R.id.card;
      View card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }
      id = R.id.clickArea;
      View clickArea = ViewBindings.findChildViewById(rootView, id);
      if (clickArea == null) {
        break missingId;
      }
      id = R.id.closeButton;
      // closeButton must be a LottieAnimationView in the layout. Another view type with this id
      // compiles here but fails the assignment at runtime.
      LottieAnimationView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      id = R.id.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      id = R.id.countdownText;
      TextView countdownText = ViewBindings.findChildViewById(rootView, id);
      if (countdownText == null) {
        break missingId;
      }
      id = R.id.glow;
      View glow = ViewBindings.findChildViewById(rootView, id);
      if (glow == null) {
        break missingId;
      }
      id = R.id.label;
      // label is bound as a plain View, so callers that need its text must cast it themselves.
      View label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }
      id = R.id.percentText;
      TextView percentText = ViewBindings.findChildViewById(rootView, id);
      if (percentText == null) {
        break missingId;
      }
      id = R.id.progressText;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }
      id = R.id.ringInner;
      View ringInner = ViewBindings.findChildViewById(rootView, id);
      if (ringInner == null) {
        break missingId;
      }
      id = R.id.ringOuter;
      View ringOuter = ViewBindings.findChildViewById(rootView, id);
      if (ringOuter == null) {
        break missingId;
      }
      id = R.id.skipLabel;
      View skipLabel = ViewBindings.findChildViewById(rootView, id);
      if (skipLabel == null) {
        break missingId;
      }
      id = R.id.spinner;
      app.interstitial.PulseButton spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }
      id = R.id.startButton;
      View startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }
      // Reached only if all fifteen lookups returned non-null views.
      return new DialogLoadingBinding((LinearLayout) rootView, adLayout, card, clickArea, closeButton, content, countdownText, glow, label, percentText, progressText, ringInner, ringOuter, skipLabel, spinner, startButton);
    }
    // For example, if ringInner is missing, the ten lookups before it succeed, id holds
    // R.id.ringInner, and its resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
