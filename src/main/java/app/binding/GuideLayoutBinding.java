/*
 * Binds the measure_guide_tip layout, whose one required child is the text with id dialog_message,
 * exposed as countdownText. inflate forwards the inflated root to bind, which returns the holder
 * or throws naming the absent id.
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

/** The recognition tab's guide tip. */
public final class GuideLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView countdownText;

  private GuideLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView countdownText) {
    this.rootView = rootView;
    this.countdownText = countdownText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent true with a null parent throws at addView, after inflation has already
    // happened.
    View root = inflater.inflate(R.layout.measure_guide_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The field name and the id differ; the lookup uses dialog_message, so the text must carry
      // that id in the layout.
      id = R.id.dialog_message;
      TextView countdownText = ViewBindings.findChildViewById(rootView, id);
      if (countdownText == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws.
      return new GuideLayoutBinding((LinearLayout) rootView, countdownText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only when dialog_message is missing, so the message always ends with that id's name.
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
