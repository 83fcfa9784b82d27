/*
 * Binds a row layout: a LinearLayout root and its one TextView. Both inflate overloads funnel into
 * bind, which returns a binding only after finding the TextView by id. Otherwise it throws, naming
 * that id's resource.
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

public final class TextRowBindingH2 implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView text;

  public TextRowBindingH2(@NonNull LinearLayout rootView, @NonNull TextView tvTextEsdtkk) {
    this.rootLayout = rootView;
    this.text = tvTextEsdtkk;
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
  public static TextRowBindingH2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextRowBindingH2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent contributes layout params without attaching. When attachToParent is true, addView
    // attaches the root and parent must then be non-null.
    View root = inflater.inflate(R.layout.Fm8821mmFmm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextRowBindingH2 bind(@NonNull View rootView) {
    int id;
    // Leaving this label on a null lookup avoids the return and reaches the exception code with id
    // still set.
    missingId:
    {
      id = R.id.DdDdddd0592;
      TextView tvTextEsdtkk = ViewBindings.findChildViewById(rootView, id);
      if (tvTextEsdtkk == null) {
        break missingId;
      }

      // The cast succeeds only if rootView is a LinearLayout.
      return new TextRowBindingH2((LinearLayout) rootView, tvTextEsdtkk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("",
            "").concat(missingId));
  }
}
