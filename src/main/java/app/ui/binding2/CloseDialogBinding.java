/*
 * Gives typed access to the ConstraintLayout root of one inflated layout and to five views inside
 * it: three TextViews, a LinearLayout and an ImageView. Callers either use an inflate overload,
 * which inflates the layout and passes its root to bind, or call bind directly on a view inflated
 * elsewhere. bind looks the five views up in a fixed order and builds the binding only when every
 * lookup succeeds. The first failure ends binding with a NullPointerException.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.util2.StringDecoder;
import neo.android.ctscroge.tjb.R;

public final class CloseDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView closeView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView deleteView;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView contentText;

  /**
   * Arguments are matched by position, not by name, so this order must stay in step with the
   * constructor call at the end of bind.
   */
  public CloseDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView close,
      @NonNull LinearLayout contentView, @NonNull TextView delete, @NonNull ImageView ivLogo,
      @NonNull TextView tvContent) {
    this.rootLayout = rootView;
    this.closeView = close;
    this.contentLayout = contentView;
    this.deleteView = delete;
    this.logoImage = ivLogo;
    this.contentText = tvContent;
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
  public static CloseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no container supplies layout params, and the root is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here, so parent only supplies layout params. Attaching
    // happens below, and in that case parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.Aa535a0aaaA, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloseDialogBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed.
    int id;
    missingId: {
      id = R.id.A4aaaaa221A;
      // Lookups search the children of rootView. If several views are missing, only the earliest
      // one in this order is reported.
      TextView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.A4aaaaaA275;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.A64aaaa6Aa;
      TextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.Aaaa6392aaA;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.C328bC2bbbb;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new CloseDialogBinding((ConstraintLayout) rootView, close, contentView, delete, ivLogo,
          tvContent);
    }
    // The message ends with the resource name of the first view that was not found.
    String missingId = StringDecoder.decode("", "").concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}
