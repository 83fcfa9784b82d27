/*
 * Binds the guide_tip layout: a LinearLayout root exposed as tipLayout, a text view and a next
 * button. Only a parentless inflate is offered, so the root is created with no parent and its XML
 * layout_ attributes produce no LayoutParams until whoever adds it supplies them.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.util2.StringDecoder;
import neo.android.ctscroge.tjb.R;

/** A guide tip: its text and its next button (app.ads3.WithdrawDialogFragment2, app.ads3.CoinHomeFragment). */
public final class GuideTipBinding implements ViewBinding {
  /**
   * Named tipLayout rather than rootView; getRoot() returns it.
   */
  @NonNull
  public final LinearLayout tipLayout;
  @NonNull
  public final TextView tipText;
  @NonNull
  public final TextView nextButton;

  private GuideTipBinding(@NonNull LinearLayout tipLayout, @NonNull TextView tipText, @NonNull TextView nextButton) {
    this.tipLayout = tipLayout;
    this.tipText = tipText;
    this.nextButton = nextButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return tipLayout;
  }

  @NonNull
  public static GuideTipBinding inflate(@NonNull LayoutInflater inflater) {
    // With null as the parent, the false attach flag has no effect.
    return bind(inflater.inflate(R.layout.guide_tip, null, false));
  }

  @NonNull
  public static GuideTipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.guide_tip_text;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }
      id = R.id.guide_tip_next;
      TextView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }
      return new GuideTipBinding((LinearLayout) rootView, tipText, nextButton);
    }
    // id holds guide_tip_text or guide_tip_next, whichever lookup broke out, and its resource name
    // ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
