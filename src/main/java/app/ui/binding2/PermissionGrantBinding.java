/*
 * Provides typed references to a permission grant layout: a close text, a linear content
 * container, a go-to-grant text and a permission content text. inflate creates the layout and
 * defers to bind, which resolves the four children by id in declaration order. A binding is built
 * only when every child is found. The first missing child stops the search and is reported by
 * resource name in a NullPointerException.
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

import neo.android.ctscroge.tjb.R;

public final class PermissionGrantBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView closeText;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView gotoGrantText;

  @NonNull
  public final TextView permContentText;

  public PermissionGrantBinding(@NonNull ConstraintLayout rootView, @NonNull TextView closeText,
      @NonNull LinearLayout contentLayout, @NonNull TextView gotoGrantText,
      @NonNull TextView permContentText) {
    this.rootView = rootView;
    this.closeText = closeText;
    this.contentLayout = contentLayout;
    this.gotoGrantText = gotoGrantText;
    this.permContentText = permContentText;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionGrantBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no layout params from a parent, and the caller decides where to
    // add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionGrantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is kept detached so bind always receives the layout's own root rather than the
    // parent. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.Aa4Aaaa502a, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionGrantBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order matters for reporting: if several children are missing, the one checked first,
      // closeText, is the one named.
      id = R.id.A4aaaaa221A;
      TextView closeText = ViewBindings.findChildViewById(rootView, id);
      if (closeText == null) {
        break missingId;
      }

      id = R.id.A4aaaaaA275;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.Aa535a0aaaA;
      TextView gotoGrantText = ViewBindings.findChildViewById(rootView, id);
      if (gotoGrantText == null) {
        break missingId;
      }

      id = R.id.Bxx4Bxx842x;
      TextView permContentText = ViewBindings.findChildViewById(rootView, id);
      if (permContentText == null) {
        break missingId;
      }

      return new PermissionGrantBinding((ConstraintLayout) rootView, closeText, contentLayout,
          gotoGrantText, permContentText);
    }
    // id here is the id set just before the failed lookup, turned into its full resource name for
    // the message.
    String resourceName = rootView.getResources().getResourceName(id);
    String missingId = app.util2.StringDecoder.decode("", "").concat(resourceName);
    throw new NullPointerException(missingId);
  }
}
