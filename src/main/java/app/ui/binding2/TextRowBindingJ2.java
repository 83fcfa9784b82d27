/*
 * Binds a LinearLayout row holding one TextView. Either inflate overload creates the view and
 * calls bind. bind finds the child by id and returns a binding whose fields are the root and that
 * TextView, or throws NullPointerException carrying the resource name.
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

public final class TextRowBindingJ2 implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView text;

  public TextRowBindingJ2(@NonNull LinearLayout rootView, @NonNull TextView tvTextNdwnpm) {
    this.rootLayout = rootView;
    this.text = tvTextNdwnpm;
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
  public static TextRowBindingJ2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextRowBindingJ2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, with layout params taken from parent. Attachment happens only
    // through addView, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.FmFm326mmm0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextRowBindingJ2 bind(@NonNull View rootView) {
    int id;
    // A missing TextView breaks out of this block, bypassing the return so the throw below runs
    // with id set.
    missingId:
    {
      id = R.id.Fmm2968mFmm;
      TextView tvTextNdwnpm = ViewBindings.findChildViewById(rootView, id);
      if (tvTextNdwnpm == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout.
      return new TextRowBindingJ2((LinearLayout) rootView, tvTextNdwnpm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("",
            "").concat(missingId));
  }
}
