/*
 * Binds wallet_callback_dialog, a LinearLayout root with seven required children: two FrameLayouts
 * (adContainer and rootLayout), an amount TextView, an ImageView close button and three plain
 * Views. bind checks them in the order adContainer, amountText, closeButton, glowImage,
 * rootLayout, sparkImage, topView. It throws a NullPointerException at the first miss, naming its
 * resource. The constructor is private and reached only from bind, so every returned binding has
 * all seven fields set.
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

public final class WalletCallback implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  @NonNull
  public final FrameLayout adContainer;
  @NonNull
  public final TextView amountText;
  /**
   * closeButton is an ImageView in this layout; if the layout changes it to another type, bind
   * fails with ClassCastException.
   */
  @NonNull
  public final ImageView closeButton;
  @NonNull
  public final View glowImage;
  @NonNull
  public final FrameLayout rootLayout;
  @NonNull
  public final View sparkImage;
  @NonNull
  public final View topView;
  private WalletCallback(@NonNull LinearLayout rootView, @NonNull FrameLayout adContainer, @NonNull TextView amountText, @NonNull ImageView closeButton, @NonNull View glowImage, @NonNull FrameLayout rootLayout, @NonNull View sparkImage, @NonNull View topView) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.amountText = amountText;
    this.closeButton = closeButton;
    this.glowImage = glowImage;
    this.rootLayout = rootLayout;
    this.sparkImage = sparkImage;
    this.topView = topView;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletCallback inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletCallback inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout params here. Attaching is done below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.wallet_callback_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletCallback bind(@NonNull View rootView) {
    int id;
    // Example: if adContainer and amountText exist but closeButton does not, the break leaves id
    // at R.id.closeButton and the lookups from glowImage onward never run.
    missingId: {
      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }
      id = R.id.amountText;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }
      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      id = R.id.glowImage;
      View glowImage = ViewBindings.findChildViewById(rootView, id);
      if (glowImage == null) {
        break missingId;
      }
      id = R.id.rootLayout;
      FrameLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }
      id = R.id.sparkImage;
      View sparkImage = ViewBindings.findChildViewById(rootView, id);
      if (sparkImage == null) {
        break missingId;
      }
      id = R.id.topView;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }
      // The root must be a LinearLayout; rootLayout is a separate child FrameLayout.
      return new WalletCallback((LinearLayout) rootView, adContainer, amountText, closeButton, glowImage, rootLayout, sparkImage, topView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
