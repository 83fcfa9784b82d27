/*
 * Binds the dialog_cash layout, resolving seven child views by id into final fields. Through them
 * callers set the balance, nickname and description texts and reach the button, icon, ring and
 * title views. Inflation with or without a parent ends in bind, which walks the ids in declaration
 * order. It throws a NullPointerException ending in the resource name of the first missing id. The
 * root must be a LinearLayout for the final cast.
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

public final class DialogCashBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  @NonNull
  public final TextView balanceText;
  /**
   * button, icon, ring and titleText are held as plain View, so bind accepts any widget type under
   * those ids. balanceText, descText and nicknameText must be TextViews, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final View button;
  @NonNull
  public final TextView descText;
  @NonNull
  public final View icon;
  @NonNull
  public final TextView nicknameText;
  @NonNull
  public final View ring;
  @NonNull
  public final View titleText;
  private DialogCashBinding(@NonNull LinearLayout rootView, @NonNull TextView balanceText, @NonNull View button, @NonNull TextView descText, @NonNull View icon, @NonNull TextView nicknameText, @NonNull View ring, @NonNull View titleText) {
    this.rootView = rootView;
    this.balanceText = balanceText;
    this.button = button;
    this.descText = descText;
    this.icon = icon;
    this.nicknameText = nicknameText;
    this.ring = ring;
    this.titleText = titleText;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. addView attaches the root when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_cash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCashBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup id is reassigned, so a break leaves id on the failed one. If descText is
    // missing, the message names descText and icon, nicknameText, ring and titleText are never
    // searched.
    missingId: {
      id = R.id.balanceText;
      TextView balanceText = ViewBindings.findChildViewById(rootView, id);
      if (balanceText == null) {
        break missingId;
      }
      id = R.id.button;
      View button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }
      id = R.id.descText;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }
      id = R.id.icon;
      View icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }
      id = R.id.nicknameText;
      TextView nicknameText = ViewBindings.findChildViewById(rootView, id);
      if (nicknameText == null) {
        break missingId;
      }
      id = R.id.ring;
      View ring = ViewBindings.findChildViewById(rootView, id);
      if (ring == null) {
        break missingId;
      }
      id = R.id.titleText;
      View titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      return new DialogCashBinding((LinearLayout) rootView, balanceText, button, descText, icon, nicknameText, ring, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
