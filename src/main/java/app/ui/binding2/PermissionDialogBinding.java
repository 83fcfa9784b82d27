/*
 * Ties the ConstraintLayout root of one layout to four children, three TextViews and a
 * LinearLayout, held in final fields. inflate creates the view tree and delegates to bind, which
 * can also be given a view inflated elsewhere. bind resolves the children in a fixed order and
 * throws a NullPointerException naming the first id it cannot find.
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

public final class PermissionDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView closeText;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView gotoGrantText;

  @NonNull
  public final TextView permContentText;

  /**
   * Order matters: the close text, the content layout, the grant text and then the content text,
   * in the order bind passes them.
   */
  public PermissionDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView close,
      @NonNull LinearLayout contentView, @NonNull TextView gotoGrant,
      @NonNull TextView permContent) {
    this.rootLayout = rootView;
    this.closeText = close;
    this.contentLayout = contentView;
    this.gotoGrantText = gotoGrant;
    this.permContentText = permContent;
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
  public static PermissionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets parent set layout params without attaching the root. addView below
    // does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.Aa8146aaaaA, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The first two ids are the same ones CloseDialogBinding looks up for its close and content
      // views.
      id = R.id.A4aaaaa221A;
      TextView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.A4aaaaaA275;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.Aa535a0aaaA;
      TextView gotoGrant = ViewBindings.findChildViewById(rootView, id);
      if (gotoGrant == null) {
        break missingId;
      }

      id = R.id.Bxx4Bxx842x;
      // A missing last view is reported the same way as a missing first one, because id was
      // updated just before this lookup.
      TextView permContent = ViewBindings.findChildViewById(rootView, id);
      if (permContent == null) {
        break missingId;
      }

      return new PermissionDialogBinding((ConstraintLayout) rootView, close, contentView, gotoGrant,
          permContent);
    }
    // The message ends with the resource name of the first view that was not found.
    String missingId = StringDecoder.decode("", "").concat(rootView.getResources().getResourceName(id));
    // Thrown only after a break; a full set of views returns from within the block.
    throw new NullPointerException(missingId);
  }
}
