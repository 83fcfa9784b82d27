/*
 * Exposes the root LinearLayout and single TextView of a row layout as final fields. inflate
 * creates the view and passes it to bind. bind searches for the TextView by id, constructing the
 * binding on success and throwing NullPointerException otherwise.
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

public final class TextRowBindingF2 implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView text;

  public TextRowBindingF2(@NonNull LinearLayout rootView, @NonNull TextView tvTextOxxsvk) {
    this.rootLayout = rootView;
    this.text = tvTextOxxsvk;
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
  public static TextRowBindingF2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextRowBindingF2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView, so parent only shapes layout params here. attachToParent
    // true with a null parent fails on addView.
    View root = inflater.inflate(R.layout.Fm796mmmFm0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextRowBindingF2 bind(@NonNull View rootView) {
    int id;
    // The break exits the labeled block only when the TextView is absent, skipping the return and
    // reaching the throw.
    missingId:
    {
      id = R.id.G4tttGtt734;
      TextView tvTextOxxsvk = ViewBindings.findChildViewById(rootView, id);
      if (tvTextOxxsvk == null) {
        break missingId;
      }

      // Only a LinearLayout rootView gets past this cast.
      return new TextRowBindingF2((LinearLayout) rootView, tvTextOxxsvk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("",
            "").concat(missingId));
  }
}
