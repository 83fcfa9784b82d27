/*
 * Binds the font_scale_item layout into a holder with a sample text, a scale text and an indicator
 * text under a LinearLayout root. inflate creates the tree and hands it to bind; bind checks the
 * three ids in order and returns the holder only when all are present, otherwise it throws with
 * the first missing id's name.
 */
package app.binding;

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

public final class ItemLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  @NonNull
  public final TextView sampleText;
  @NonNull
  public final TextView scaleText;
  @NonNull
  public final TextView indicator;
  private ItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView sampleText, @NonNull TextView scaleText, @NonNull TextView indicator) {
    this.rootView = rootView;
    this.sampleText = sampleText;
    this.scaleText = scaleText;
    this.indicator = indicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params; the view is added to it only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.font_scale_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // If sampleText and scaleText exist but indicator does not, id is R.id.indicator at the break,
    // and the thrown message ends with that id's resource name.
    missingId: {
      id = R.id.sampleText;
      TextView sampleText = ViewBindings.findChildViewById(rootView, id);
      if (sampleText == null) {
        break missingId;
      }

      id = R.id.scaleText;
      TextView scaleText = ViewBindings.findChildViewById(rootView, id);
      if (scaleText == null) {
        break missingId;
      }

      id = R.id.indicator;
      TextView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      // A non-LinearLayout root fails at this cast.
      return new ItemLayoutBinding((LinearLayout) rootView, sampleText, scaleText, indicator);
    }
    // Resolving the id to a name makes the message point at the view that the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
