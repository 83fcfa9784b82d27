/*
 * Binds wallet_info_dialog, the largest layout here: a LinearLayout root with eleven required
 * children. Among them are an app.ads2.CounterView, three FrameLayouts (adLayout, container,
 * layout) and seven plain Views. bind looks them up one by one in field order and returns a
 * binding only if all eleven exist. The first absent one ends the search, and its resource name
 * goes into the thrown NullPointerException. A layout missing several views therefore reports only
 * the earliest one in that order. inflate always funnels into bind, so no partly filled binding
 * can be built.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.util2.StringDecoder;
import neo.android.ctscroge.tjb.R;

public final class WalletInfo implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  @NonNull
  public final FrameLayout adLayout;
  @NonNull
  public final View confirmButton;
  /**
   * The layout must declare this view as app.ads2.CounterView or a subclass, or the typed lookup
   * in bind throws ClassCastException.
   */
  @NonNull
  public final app.ads2.CounterView counterView;
  @NonNull
  public final View maskView;
  @NonNull
  public final View pulseImage;
  @NonNull
  public final View rewardLayout;
  @NonNull
  public final View rewardView;
  @NonNull
  public final View skipButton;
  @NonNull
  public final FrameLayout container;
  @NonNull
  public final View button;
  @NonNull
  public final FrameLayout layout;
  private WalletInfo(@NonNull LinearLayout rootView, @NonNull FrameLayout adLayout, @NonNull View confirmButton, @NonNull app.ads2.CounterView counterView, @NonNull View maskView, @NonNull View pulseImage, @NonNull View rewardLayout, @NonNull View rewardView, @NonNull View skipButton, @NonNull FrameLayout container, @NonNull View button, @NonNull FrameLayout layout) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.confirmButton = confirmButton;
    this.counterView = counterView;
    this.maskView = maskView;
    this.pulseImage = pulseImage;
    this.rewardLayout = rewardLayout;
    this.rewardView = rewardView;
    this.skipButton = skipButton;
    this.container = container;
    this.button = button;
    this.layout = layout;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletInfo inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletInfo inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, so the parent only sets layout params; addView below needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.wallet_info_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletInfo bind(@NonNull View rootView) {
    int id;
    // Trace: if the first seven lookups succeed and skipButton is absent, id is R.id.skipButton at
    // the break, and container, button and layout are never searched.
    missingId: {
      id = R.id.adLayout;
      FrameLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }
      id = R.id.confirmButton;
      View confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }
      id = R.id.counterView;
      app.ads2.CounterView counterView = ViewBindings.findChildViewById(rootView, id);
      if (counterView == null) {
        break missingId;
      }
      id = R.id.maskView;
      View maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }
      id = R.id.pulseImage;
      View pulseImage = ViewBindings.findChildViewById(rootView, id);
      if (pulseImage == null) {
        break missingId;
      }
      id = R.id.rewardLayout;
      View rewardLayout = ViewBindings.findChildViewById(rootView, id);
      if (rewardLayout == null) {
        break missingId;
      }
      id = R.id.rewardView;
      View rewardView = ViewBindings.findChildViewById(rootView, id);
      if (rewardView == null) {
        break missingId;
      }
      id = R.id.skipButton;
      View skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      id = R.id.button;
      View button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }
      id = R.id.layout;
      FrameLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }
      // Reached only after all eleven lookups succeed. The argument order must match the private
      // constructor's parameters exactly, because several share the View type and a swap would
      // still compile.
      return new WalletInfo((LinearLayout) rootView, adLayout, confirmButton, counterView, maskView, pulseImage, rewardLayout, rewardView, skipButton, container, button, layout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
