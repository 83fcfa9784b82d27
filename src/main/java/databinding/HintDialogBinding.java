/*
 * Binds the top-hint dialog layout: a LinearLayout root holding a title, a content text and a hint
 * text. Either inflate overload builds the tree and passes its root to bind, which looks up the
 * three TextViews in that order and stops at the first one absent. The holder is built only when
 * all three are found; otherwise a NullPointerException names the missing resource.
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

public final class HintDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  @NonNull
  public final TextView titleView;
  @NonNull
  public final TextView contentView;
  @NonNull
  public final TextView hintText;
  private HintDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView titleView, @NonNull TextView contentView, @NonNull TextView hintText) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.contentView = contentView;
    this.hintText = hintText;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HintDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root's own layout_ attributes are not
    // applied as layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HintDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.top_hint_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HintDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup share the one throw below, with id still set to
    // the view that was not found.
    missingId: {
      id = R.id.top_hint_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.top_hint_content;
      TextView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.top_hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      return new HintDialogBinding((LinearLayout) rootView, titleView, contentView, hintText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
