/*
 * Binds the views of the withdraw_dialog_fragment layout to typed fields. inflate builds the
 * layout and hands its root to bind. bind looks up each child by id and either builds the binding
 * or throws with the name of the first id it could not find. The constructor takes the found views
 * as arrays, whose order must match the id arrays in bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.util2.StringDecoder;
import neo.android.ctscroge.tjb.R;

/** The novice withdraw dialog (app.wallet.withdraw.WithdrawFragment): price, reward image and withdraw button. */
public final class WithdrawDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;
  @NonNull
  public final ImageView topImage;
  @NonNull
  public final ImageView rewardImage;
  @NonNull
  public final TextView priceText;
  @NonNull
  public final TextView withdrawButton;
  @NonNull
  public final ImageView bottomImage;
  @NonNull
  public final TextView closeButton;

  /**
   * images holds top, reward and bottom, and texts holds price, withdraw button and close, in the
   * order of bind's id arrays; another order would put views in the wrong fields.
   */
  private WithdrawDialogBinding(@NonNull FrameLayout rootLayout, @NonNull ImageView[] images,
      @NonNull TextView[] texts) {
    this.rootLayout = rootLayout;
    this.topImage = images[0];
    this.rewardImage = images[1];
    this.bottomImage = images[2];
    this.priceText = texts[0];
    this.withdrawButton = texts[1];
    this.closeButton = texts[2];
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static WithdrawDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated with attachToParent false, so it is added at most once, by the
    // addView below; parent must be non-null when attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.withdraw_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WithdrawDialogBinding bind(@NonNull View rootView) {
    // id always holds the id looked up last, so after a break it names the view that was not
    // found.
    int id;
    // A break out of this labelled block skips the return and reaches the throw below.
    missingId: {
      int[] imageIds = {R.id.withdraw_top, R.id.withdraw_reward, R.id.withdraw_bottom};
      ImageView[] images = new ImageView[3];
      for (int i = 0; i < 3; i++) {
        id = imageIds[i];
        images[i] = ViewBindings.findChildViewById(rootView, id);
        if (images[i] == null) {
          break missingId;
        }
      }
      int[] textIds = {R.id.withdraw_price, R.id.withdraw_fragment_button, R.id.withdraw_fragment_close};
      TextView[] texts = new TextView[3];
      for (int i = 0; i < 3; i++) {
        id = textIds[i];
        texts[i] = ViewBindings.findChildViewById(rootView, id);
        if (texts[i] == null) {
          break missingId;
        }
      }
      // The cast expects the root to be a FrameLayout; any other root type throws
      // ClassCastException.
      return new WithdrawDialogBinding((FrameLayout) rootView, images, texts);
    }
    // getResourceName turns the missing id into its full resource name, which ends the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
