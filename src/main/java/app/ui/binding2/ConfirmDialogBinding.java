/*
 * Wraps a layout whose ConstraintLayout root holds a LinearLayout and two TextViews, and exposes
 * each of them as a final field. Both inflate overloads finish in bind, which can also take a view
 * inflated elsewhere. bind resolves the three children in order and stops at the first one it
 * cannot find.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.util2.StringDecoder;
import neo.android.ctscroge.tjb.R;

public final class ConfirmDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView confirmText;

  /**
   * Arguments are positional: bind must pass the LinearLayout first and then the two TextViews in
   * this order.
   */
  public ConfirmDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout contentView, @NonNull TextView tvCancel, @NonNull TextView tvConfirm) {
    this.rootLayout = rootView;
    this.contentLayout = contentView;
    this.cancelText = tvCancel;
    this.confirmText = tvConfirm;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only shapes the root's layout params. The addView call below is what
    // attaches the root, and it fails on a null parent.
    View root = inflater.inflate(R.layout.Aa577Aaa6aa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each assignment to id comes before its lookup, so a break leaves id naming the view that
      // was absent.
      id = R.id.A4aaaaaA275;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.C2bb370bCbb;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.C2bb409bbCb;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when all
      // three children were found.
      return new ConfirmDialogBinding((ConstraintLayout) rootView, contentView, tvCancel,
          tvConfirm);
    }
    // The message ends with the resource name of the first view that was not found.
    String missingId = StringDecoder.decode("", "").concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}
