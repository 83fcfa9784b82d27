/*
 * Inflates the verify_code layout, or wraps an already inflated one, and resolves six child views
 * into final fields so callers need no further lookups. inflate always builds the tree with no
 * parent and hands it to bind. bind looks up each id in a fixed order and stops at the first one
 * absent, throwing a NullPointerException whose message ends with that id's resource name. The
 * root must be a LinearLayout for the final cast to succeed.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.util2.StringDecoder;
import neo.android.ctscroge.tjb.R;

/** The verify-code screen (app.ui3.VerifyCodeActivity): title, subtitle and the four one-digit boxes. */
public final class CloseDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final TextView subtitleText;
  @NonNull
  public final EditText code1;
  @NonNull
  public final EditText code2;
  @NonNull
  public final EditText code3;
  @NonNull
  public final EditText code4;

  /**
   * codes must hold at least four entries; indexes 0 to 3 become code1 to code4 in that order.
   */
  private CloseDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull EditText[] codes) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.code1 = codes[0];
    this.code2 = codes[1];
    this.code3 = codes[2];
    this.code4 = codes[3];
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.verify_code, null, false));
  }

  @NonNull
  public static CloseDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.verify_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.verify_subtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }
      // ids and codes share indexes, so codes[i] is the field for ids[i]. The loop sets id before
      // each lookup, so a miss at i = 2 reports verify_code_3 and skips i = 3.
      int[] ids = {R.id.verify_code_1, R.id.verify_code_2, R.id.verify_code_3, R.id.verify_code_4};
      EditText[] codes = new EditText[4];
      for (int i = 0; i < 4; i++) {
        id = ids[i];
        codes[i] = ViewBindings.findChildViewById(rootView, id);
        if (codes[i] == null) {
          break missingId;
        }
      }
      return new CloseDialogBinding((LinearLayout) rootView, titleText, subtitleText, codes);
    }
    // This is reached only by a break, and id still holds the lookup that returned null.
    // getResourceName turns that number into its package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
