/*
 * Holds the root LinearLayout and the one TextView of a row layout. The one-argument inflate
 * delegates with no parent and no attachment. The three-argument form inflates, optionally
 * attaches, then calls bind, which fails with NullPointerException if the TextView id is not
 * found.
 */
package app.ui.binding2;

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

public final class TextRowBindingD2 implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView text;

  public TextRowBindingD2(@NonNull LinearLayout rootView, @NonNull TextView tvTextNqmioe) {
    this.rootLayout = rootView;
    this.text = tvTextNqmioe;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static TextRowBindingD2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextRowBindingD2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used here only for layout params. A null parent is fine unless attachToParent is
    // true, because addView is then called on it.
    View root = inflater.inflate(R.layout.Fm626Fmm6mm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextRowBindingD2 bind(@NonNull View rootView) {
    int id;
    // On a null lookup, break leaves this block before the return and control reaches the error
    // path with id set.
    missingId:
    {
      id = R.id.Fmmm3892Fmm;
      TextView tvTextNqmioe = ViewBindings.findChildViewById(rootView, id);
      if (tvTextNqmioe == null) {
        break missingId;
      }

      // rootView has to be a LinearLayout for this cast to succeed.
      return new TextRowBindingD2((LinearLayout) rootView, tvTextNqmioe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("",
            "").concat(missingId));
  }
}
