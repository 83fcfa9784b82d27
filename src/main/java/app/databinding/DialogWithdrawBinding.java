/*
 * Binds R.layout.dialog_withdraw: a FrameLayout root with three glow views, a rotating ImageView,
 * a LinearLayout and five TextViews. bind gathers the glows and the texts through id arrays and
 * loops, then hands the arrays to the constructor. The constructor unpacks them by index into
 * named fields. The withdrawButton and confirmButton fields point at one TextView, found under
 * R.id.withdraw_confirm.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.util2.StringDecoder;
import neo.android.ctscroge.tjb.R;

/**
 * The withdraw dialogs (app.wallet.withdraw.WithdrawDialog: glowing withdraw button; app.animation2.WithdrawDialog:
 * amount, rate and details of a withdraw-all). One button is the withdraw and the confirm button.
 */
public final class DialogWithdrawBinding implements ViewBinding {
  @NonNull
  public final FrameLayout layout;
  @NonNull
  public final View glowOuter;
  @NonNull
  public final View glowMiddle;
  @NonNull
  public final View glowInner;
  @NonNull
  public final ImageView rotateView;
  @NonNull
  public final LinearLayout bounceView;
  @NonNull
  public final TextView amountText;
  @NonNull
  public final TextView rateText;
  @NonNull
  public final TextView detailLink;
  @NonNull
  public final TextView withdrawButton;
  @NonNull
  public final TextView confirmButton;
  @NonNull
  public final TextView closeButton;

  /**
   * glows must hold at least three elements and texts at least five, in the order bind fills them;
   * the array index is what ties an id to a field.
   */
  private DialogWithdrawBinding(@NonNull FrameLayout layout, @NonNull View[] glows, @NonNull ImageView rotateView,
      @NonNull LinearLayout bounceView, @NonNull TextView[] texts) {
    this.layout = layout;
    this.glowOuter = glows[0];
    this.glowMiddle = glows[1];
    this.glowInner = glows[2];
    this.rotateView = rotateView;
    this.bounceView = bounceView;
    this.amountText = texts[0];
    this.rateText = texts[1];
    this.detailLink = texts[2];
    this.withdrawButton = texts[3];
    // Index 3 is reused, so withdrawButton and confirmButton are the same view, and a click
    // listener set through one replaces one set through the other.
    this.confirmButton = texts[3];
    this.closeButton = texts[4];
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return layout;
  }

  @NonNull
  public static DialogWithdrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_withdraw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWithdrawBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // glowIds order must match glows[0..2] in the constructor: outer, middle, inner.
      int[] glowIds = {R.id.withdraw_glow_outer, R.id.withdraw_glow_middle, R.id.withdraw_glow_inner};
      View[] glows = new View[3];
      for (int i = 0; i < 3; i++) {
        // id is set before each lookup, so a break out of the loop leaves the missing glow's id
        // for the exception.
        id = glowIds[i];
        glows[i] = ViewBindings.findChildViewById(rootView, id);
        if (glows[i] == null) {
          break missingId;
        }
      }
      id = R.id.withdraw_rotate;
      ImageView rotateView = ViewBindings.findChildViewById(rootView, id);
      if (rotateView == null) {
        break missingId;
      }
      id = R.id.withdraw_bounce;
      LinearLayout bounceView = ViewBindings.findChildViewById(rootView, id);
      if (bounceView == null) {
        break missingId;
      }
      // The order maps to constructor indexes: 0 amount, 1 rate, 2 detail, 3 confirm (both button
      // fields), 4 close.
      int[] textIds = {R.id.withdraw_amount, R.id.withdraw_rate, R.id.withdraw_detail, R.id.withdraw_confirm,
          R.id.withdraw_dialog_close};
      TextView[] texts = new TextView[textIds.length];
      for (int i = 0; i < textIds.length; i++) {
        id = textIds[i];
        texts[i] = ViewBindings.findChildViewById(rootView, id);
        // For example, if withdraw_detail is missing, the loop breaks at i = 2 with id equal to
        // R.id.withdraw_detail, and withdraw_confirm and withdraw_dialog_close are not checked.
        if (texts[i] == null) {
          break missingId;
        }
      }
      return new DialogWithdrawBinding((FrameLayout) rootView, glows, rotateView, bounceView, texts);
    }
    // Reached only by a break from a lookup or loop; id names the first view that was null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
