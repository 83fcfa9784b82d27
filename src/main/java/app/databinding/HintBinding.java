/*
 * Binds the hint_card layout's LinearLayout root with its primary and secondary TextViews. The
 * single inflate overload requires a parent argument and attach flag, then bind resolves
 * hint_primary before hint_secondary and throws NullPointerException on the first one absent.
 */
package app.databinding;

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

/** A hint card at the top of the screen (app.ui3.HintFragment): title and text. */
public final class HintBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  @NonNull
  public final TextView primaryText;
  @NonNull
  public final TextView secondaryText;

  /**
   * Private: instances are created only by bind after both text views have been found, so neither
   * field is ever null.
   */
  private HintBinding(@NonNull LinearLayout rootView, @NonNull TextView primaryText, @NonNull TextView secondaryText) {
    this.rootView = rootView;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed because attaching inside inflate would make it return the parent rather than
    // the inflated root, which bind needs.
    View root = inflater.inflate(R.layout.hint_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HintBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.hint_primary;
      TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }
      id = R.id.hint_secondary;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }
      // A root of any type other than LinearLayout fails this cast with ClassCastException.
      return new HintBinding((LinearLayout) rootView, primaryText, secondaryText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
