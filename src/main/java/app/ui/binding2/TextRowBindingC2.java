/*
 * Gives typed access to a LinearLayout row and its single TextView. Callers inflate through either
 * overload or call bind on an existing view. bind checks the child id before constructing, so a
 * returned binding always holds a found TextView.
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

public final class TextRowBindingC2 implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView text;

  public TextRowBindingC2(@NonNull LinearLayout rootView, @NonNull TextView tvTextJityhm) {
    this.rootLayout = rootView;
    this.text = tvTextJityhm;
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
  public static TextRowBindingC2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextRowBindingC2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. When attachToParent is set, addView does it, and parent
    // must not be null then.
    View root = inflater.inflate(R.layout.Fm4mmm34mF, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextRowBindingC2 bind(@NonNull View rootView) {
    int id;
    // Breaking out of this label on a null lookup bypasses the return and leads to the throw,
    // which turns id into a resource name.
    missingId:
    {
      id = R.id.EhhhEhh1425;
      TextView tvTextJityhm = ViewBindings.findChildViewById(rootView, id);
      if (tvTextJityhm == null) {
        break missingId;
      }

      // Throws ClassCastException unless rootView is a LinearLayout.
      return new TextRowBindingC2((LinearLayout) rootView, tvTextJityhm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is a decoded prefix followed by the missing id's resource name.
    throw new NullPointerException(StringDecoder.decode("",
            "").concat(missingId));
  }
}
