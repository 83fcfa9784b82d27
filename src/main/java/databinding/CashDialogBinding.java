/*
 * Binds the cash_dialog_2 layout, a LinearLayout root, to a cash TextView and five views typed
 * only as View: close and next buttons, plus the views under the fadeScaleView, innerPulseView and
 * translateView ids. Both inflate overloads reach bind. bind looks the six ids up in constructor
 * order and throws with the resource name of the first absent one, so every field of a binding it
 * builds is non-null.
 */
package databinding;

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
import neo.android.ctscroge.tjb.R;

public final class CashDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  @NonNull
  public final TextView cashText;
  @NonNull
  public final View closeButton;
  @NonNull
  public final View fadeScaleView;
  @NonNull
  public final View innerPulseView;
  @NonNull
  public final View nextButton;
  @NonNull
  public final View translateView;
  /**
   * The six child arguments must come in the order bind passes them. Swapping two View arguments
   * still compiles but stores each view in the other's field.
   */
  private CashDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView cashText, @NonNull View closeButton, @NonNull View fadeScaleView, @NonNull View innerPulseView, @NonNull View nextButton, @NonNull View translateView) {
    this.rootView = rootView;
    this.cashText = cashText;
    this.closeButton = closeButton;
    this.fadeScaleView = fadeScaleView;
    this.innerPulseView = innerPulseView;
    this.nextButton = nextButton;
    this.translateView = translateView;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CashDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CashDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. When attachToParent is true, the addView call needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.cash_dialog_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CashDialogBinding bind(@NonNull View rootView) {
    int id;
    // A break from any check skips the constructor. For example, with cashText, closeButton and
    // fadeScaleView found but innerPulseView missing, id is R.id.innerPulseView, and nextButton
    // and translateView are never searched.
    missingId: {
      id = R.id.cashText;
      TextView cashText = ViewBindings.findChildViewById(rootView, id);
      if (cashText == null) {
        break missingId;
      }
      id = R.id.closeButton;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      id = R.id.fadeScaleView;
      View fadeScaleView = ViewBindings.findChildViewById(rootView, id);
      if (fadeScaleView == null) {
        break missingId;
      }
      id = R.id.innerPulseView;
      View innerPulseView = ViewBindings.findChildViewById(rootView, id);
      if (innerPulseView == null) {
        break missingId;
      }
      id = R.id.nextButton;
      View nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }
      id = R.id.translateView;
      View translateView = ViewBindings.findChildViewById(rootView, id);
      if (translateView == null) {
        break missingId;
      }
      return new CashDialogBinding((LinearLayout) rootView, cashText, closeButton, fadeScaleView, innerPulseView, nextButton, translateView);
    }
    // The message is the result of StringDecoder.decode joined to the full resource name of the
    // missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
