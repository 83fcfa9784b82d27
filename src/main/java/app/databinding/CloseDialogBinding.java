/*
 * Binds the coin_close_dialog layout: a FrameLayout root with a scale layer, a coin text, two wave
 * images, close and cancel texts, and an ad FrameLayout. inflate builds the tree, and bind
 * resolves the seven children in declaration order, throwing on the first one that is missing. The
 * root is exposed twice, as rootView and as rootLayout.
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

public final class CloseDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;
  /**
   * Always the same object as rootView, set from the same constructor argument; no lookup stands
   * behind it.
   */
  @NonNull
  public final FrameLayout rootLayout;
  @NonNull
  public final LinearLayout scaleLayer;
  @NonNull
  public final TextView coinText;
  @NonNull
  public final ImageView waveLeft;
  @NonNull
  public final ImageView waveRight;
  @NonNull
  public final TextView closeButton;
  @NonNull
  public final TextView cancelButton;
  @NonNull
  public final FrameLayout adContainer;
  /**
   * Takes no separate rootLayout argument; both root fields come from rootView.
   */
  private CloseDialogBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout scaleLayer, @NonNull TextView coinText, @NonNull ImageView waveLeft, @NonNull ImageView waveRight, @NonNull TextView closeButton, @NonNull TextView cancelButton, @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.rootLayout = rootView;
    this.scaleLayer = scaleLayer;
    this.coinText = coinText;
    this.waveLeft = waveLeft;
    this.waveRight = waveRight;
    this.closeButton = closeButton;
    this.cancelButton = cancelButton;
    this.adContainer = adContainer;
  }
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloseDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate never lets the inflater attach, so the returned binding always wraps the layout
    // root.
    View root = inflater.inflate(R.layout.coin_close_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloseDialogBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups share one exit, and id tracks the current step. For example, a missing
    // waveRight produces a message with its name, and closeButton, cancelButton and adContainer
    // are never searched.
    missingId: {
      id = R.id.scaleLayer;
      LinearLayout scaleLayer = ViewBindings.findChildViewById(rootView, id);
      if (scaleLayer == null) {
        break missingId;
      }
      id = R.id.coinText;
      TextView coinText = ViewBindings.findChildViewById(rootView, id);
      if (coinText == null) {
        break missingId;
      }
      id = R.id.waveLeft;
      ImageView waveLeft = ViewBindings.findChildViewById(rootView, id);
      if (waveLeft == null) {
        break missingId;
      }
      id = R.id.waveRight;
      ImageView waveRight = ViewBindings.findChildViewById(rootView, id);
      if (waveRight == null) {
        break missingId;
      }
      id = R.id.closeButton;
      // closeButton and cancelButton are TextViews here; a view of another type under these ids
      // throws ClassCastException instead of reaching the missing-view error.
      TextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      id = R.id.cancelButton;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }
      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }
      // The root must be a FrameLayout for this cast to succeed.
      return new CloseDialogBinding((FrameLayout) rootView, scaleLayer, coinText, waveLeft, waveRight, closeButton, cancelButton, adContainer);
    }
    // Only a break reaches this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
