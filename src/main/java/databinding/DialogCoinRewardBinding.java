/*
 * Binds the dialog_coin_reward layout to final fields for the rotateView view, coin icon, coin
 * count and description texts, close button and ad container. Either inflate overload inflates the
 * layout and calls bind, so creation fails at once if the layout lacks one of the six ids. The
 * failure is a NullPointerException whose message ends in the resource name of the first missing
 * id. The ids are checked in the order rotateView, coinIcon, coinCountText, descText, closeButton,
 * adContainer.
 */
package databinding;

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

public final class DialogCoinRewardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  /**
   * This is typed as a plain View, so any widget satisfies this lookup. The other fields must
   * match their declared class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final View rotateView;
  @NonNull
  public final ImageView coinIcon;
  @NonNull
  public final TextView coinCountText;
  @NonNull
  public final TextView descText;
  @NonNull
  public final TextView closeButton;
  @NonNull
  public final FrameLayout adContainer;
  private DialogCoinRewardBinding(@NonNull LinearLayout rootView, @NonNull View rotateView, @NonNull ImageView coinIcon, @NonNull TextView coinCountText, @NonNull TextView descText, @NonNull TextView closeButton, @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.rotateView = rotateView;
    this.coinIcon = coinIcon;
    this.coinCountText = coinCountText;
    this.descText = descText;
    this.closeButton = closeButton;
    this.adContainer = adContainer;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCoinRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCoinRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only for layout params. Attaching happens at addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_coin_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCoinRewardBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being looked up, so the failure path can name it. For example, a
    // missing closeButton reports closeButton, and adContainer is never searched.
    missingId: {
      id = R.id.rotateView;
      View rotateView = ViewBindings.findChildViewById(rootView, id);
      if (rotateView == null) {
        break missingId;
      }
      id = R.id.coinIcon;
      ImageView coinIcon = ViewBindings.findChildViewById(rootView, id);
      if (coinIcon == null) {
        break missingId;
      }
      id = R.id.coinCountText;
      TextView coinCountText = ViewBindings.findChildViewById(rootView, id);
      if (coinCountText == null) {
        break missingId;
      }
      id = R.id.descText;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }
      id = R.id.closeButton;
      TextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }
      // The LinearLayout cast of the root happens only after all six lookups succeed, so a missing
      // id is reported ahead of a wrong root type.
      return new DialogCoinRewardBinding((LinearLayout) rootView, rotateView, coinIcon, coinCountText, descText, closeButton, adContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
