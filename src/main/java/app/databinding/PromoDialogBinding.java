/*
 * Binds the signin_promo_dialog layout: a LinearLayout root with a Lottie animation view, an
 * image, a count text, and close, action and secondary buttons. Callers get it from inflate or
 * bind; bind fetches the six children in order and builds the binding only once all are found,
 * otherwise it throws with the missing id's resource name.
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
import com.airbnb.lottie.LottieAnimationView;
import neo.android.ctscroge.tjb.R;

public final class PromoDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  /**
   * Typed as LottieAnimationView, so the view under R.id.animationView must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LottieAnimationView animationView;
  @NonNull
  public final View image;
  @NonNull
  public final TextView countText;
  @NonNull
  public final View closeButton;
  @NonNull
  public final View actionButton;
  @NonNull
  public final View secondaryButton;
  private PromoDialogBinding(@NonNull LinearLayout rootView, @NonNull LottieAnimationView animationView, @NonNull View image, @NonNull TextView countText, @NonNull View closeButton, @NonNull View actionButton, @NonNull View secondaryButton) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.image = image;
    this.countText = countText;
    this.closeButton = closeButton;
    this.actionButton = actionButton;
    this.secondaryButton = secondaryButton;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromoDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached with the parent supplying layout params; attachToParent true also needs a
    // non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.signin_promo_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromoDialogBinding bind(@NonNull View rootView) {
    int id;
    // animationView is searched first and secondaryButton last; if closeButton is missing,
    // actionButton and secondaryButton are never searched and the message names closeButton.
    missingId: {
      id = R.id.animationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }
      id = R.id.image;
      View image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }
      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }
      id = R.id.closeButton;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      id = R.id.actionButton;
      View actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }
      id = R.id.secondaryButton;
      View secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }
      // All six children are non-null here; only the root cast can still fail.
      return new PromoDialogBinding((LinearLayout) rootView, animationView, image, countText, closeButton, actionButton, secondaryButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
