/*
 * Binds R.layout.signin_countdown_dialog: a countdown TextView and a close view inside a
 * LinearLayout root. Callers get a binding from inflate or, for an existing tree, from bind; both
 * paths run the same id checks.
 */
package app.databinding;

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

public final class DialogCountdownBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  @NonNull
  public final TextView tvCountdown;
  @NonNull
  public final View btnClose;
  private DialogCountdownBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCountdown, @NonNull View btnClose) {
    this.rootView = rootView;
    this.tvCountdown = tvCountdown;
    this.btnClose = btnClose;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCountdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCountdownBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout's own root. Attaching happens only
    // through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.signin_countdown_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCountdownBinding bind(@NonNull View rootView) {
    int id;
    // tvCountdown is typed TextView but btnClose only View, so only the first lookup also fixes a
    // type. A wrong widget type under tvCountdown surfaces as ClassCastException rather than the
    // missing-id exception.
    missingId: {
      id = R.id.tvCountdown;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }
      id = R.id.btnClose;
      View btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }
      return new DialogCountdownBinding((LinearLayout) rootView, tvCountdown, btnClose);
    }
    // The message ends with the resource name of the first id that was not found, for example
    // ending in id/tvCountdown when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
