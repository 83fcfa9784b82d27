/*
 * Binds the promo_dialog layout: a LinearLayout root holding an ad card, an amount text, an icon,
 * a layer view, a FrameLayout named layout, and primary and secondary buttons. bind resolves the
 * seven children in field order and returns a binding whose fields are all non-null, or throws
 * naming the first one absent. It works like the other bindings despite lacking the Binding
 * suffix; PromoDialogBinding inflates a different layout, signin_promo_dialog.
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

public final class PromoDialog implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  /**
   * adCard and layout are typed FrameLayout, so the layout must place a FrameLayout or subclass
   * under these ids.
   */
  @NonNull
  public final FrameLayout adCard;
  @NonNull
  public final TextView amountText;
  @NonNull
  public final View iconView;
  @NonNull
  public final View layer;
  @NonNull
  public final FrameLayout layout;
  /**
   * Both buttons are plain View references, so any view class satisfies them.
   */
  @NonNull
  public final View primaryButton;
  @NonNull
  public final View secondaryButton;
  private PromoDialog(@NonNull LinearLayout rootView, @NonNull FrameLayout adCard, @NonNull TextView amountText, @NonNull View iconView, @NonNull View layer, @NonNull FrameLayout layout, @NonNull View primaryButton, @NonNull View secondaryButton) {
    this.rootView = rootView;
    this.adCard = adCard;
    this.amountText = amountText;
    this.iconView = iconView;
    this.layer = layer;
    this.layout = layout;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromoDialog inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromoDialog inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.promo_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromoDialog bind(@NonNull View rootView) {
    int id;
    // The search order is adCard, amountText, iconView, layer, layout, primaryButton,
    // secondaryButton; for example, with layer and secondaryButton both missing, the exception
    // names layer because the block exits there first.
    missingId: {
      id = R.id.adCard;
      FrameLayout adCard = ViewBindings.findChildViewById(rootView, id);
      if (adCard == null) {
        break missingId;
      }
      id = R.id.amountText;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }
      id = R.id.iconView;
      View iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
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
      id = R.id.primaryButton;
      View primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }
      id = R.id.secondaryButton;
      View secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }
      // The root cast requires a LinearLayout root.
      return new PromoDialog((LinearLayout) rootView, adCard, amountText, iconView, layer, layout, primaryButton, secondaryButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
