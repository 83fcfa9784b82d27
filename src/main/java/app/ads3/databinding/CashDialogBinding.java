/*
 * Binds the cash_dialog layout: its LinearLayout root, cash icon, confirm button and message text
 * are found once by id and kept as fields. Both inflate overloads end in bind, and the
 * one-argument form passes no parent and doesn't attach. bind stops at the first of the three ids
 * it can't find and throws a NullPointerException carrying that view's resource name.
 */
package app.ads3.databinding;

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
  public final View cashIcon;
  @NonNull
  public final View confirmButton;
  @NonNull
  public final TextView messageText;
  private CashDialogBinding(@NonNull LinearLayout rootView, @NonNull View cashIcon, @NonNull View confirmButton, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.cashIcon = cashIcon;
    this.confirmButton = confirmButton;
    this.messageText = messageText;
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
    // Inflating with false and then calling addView keeps the parent's layout params while
    // attaching only on request. parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.cash_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CashDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cashIcon;
      View cashIcon = ViewBindings.findChildViewById(rootView, id);
      if (cashIcon == null) {
        break missingId;
      }
      id = R.id.confirmButton;
      View confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }
      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }
      // cashIcon and confirmButton are kept as plain Views, so any view type under those ids
      // binds. The root must be a LinearLayout, or the cast throws.
      return new CashDialogBinding((LinearLayout) rootView, cashIcon, confirmButton, messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
