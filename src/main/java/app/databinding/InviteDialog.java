/*
 * Binds the invite_dialog layout: a LinearLayout root, an ad FrameLayout, a countdown TextView, a
 * CounterView from app.ads2 and three untyped views named layer, skipButton and splashView. Both
 * inflate overloads end in bind, which resolves all six ids and throws NullPointerException naming
 * the first one missing.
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

public final class InviteDialog implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  @NonNull
  public final FrameLayout adContainer;
  @NonNull
  public final TextView countdownText;
  /**
   * Typed as app.ads2.CounterView; bind's lookup fails with ClassCastException if the view under
   * id counter is of another type.
   */
  @NonNull
  public final app.ads2.CounterView counter;
  /**
   * layer, skipButton and splashView are held as plain View, so any view type with those ids is
   * accepted.
   */
  @NonNull
  public final View layer;
  @NonNull
  public final View skipButton;
  @NonNull
  public final View splashView;
  private InviteDialog(@NonNull LinearLayout rootView, @NonNull FrameLayout adContainer, @NonNull TextView countdownText, @NonNull app.ads2.CounterView counter, @NonNull View layer, @NonNull View skipButton, @NonNull View splashView) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.countdownText = countdownText;
    this.counter = counter;
    this.layer = layer;
    this.skipButton = skipButton;
    this.splashView = splashView;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InviteDialog inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InviteDialog inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if non-null, supplies layout parameters; attaching is done separately so the
    // inflated root, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.invite_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InviteDialog bind(@NonNull View rootView) {
    int id;
    // Six lookups in the constructor's parameter order: adContainer, countdownText, counter,
    // layer, skipButton, splashView; the first null one is the one named.
    missingId: {
      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }
      id = R.id.countdownText;
      TextView countdownText = ViewBindings.findChildViewById(rootView, id);
      if (countdownText == null) {
        break missingId;
      }
      id = R.id.counter;
      app.ads2.CounterView counter = ViewBindings.findChildViewById(rootView, id);
      if (counter == null) {
        break missingId;
      }
      id = R.id.layer;
      View layer = ViewBindings.findChildViewById(rootView, id);
      if (layer == null) {
        break missingId;
      }
      id = R.id.skipButton;
      View skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }
      id = R.id.splashView;
      View splashView = ViewBindings.findChildViewById(rootView, id);
      if (splashView == null) {
        break missingId;
      }
      // Arguments must follow the constructor's parameter order; the three View-typed ones would
      // still compile if swapped.
      return new InviteDialog((LinearLayout) rootView, adContainer, countdownText, counter, layer, skipButton, splashView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
