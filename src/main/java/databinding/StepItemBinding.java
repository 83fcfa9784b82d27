/*
 * Binds the brivelin_mode_step layout. inflate builds the tree and optionally adds it to a parent.
 * bind finds a title text and a hint text by id under a LinearLayout root, and throws naming the
 * first id it cannot find.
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

public final class StepItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  /**
   * This is the same object as rootView; bind sets both from the one root view and does not look
   * container up by id.
   */
  @NonNull
  public final LinearLayout container;
  @NonNull
  public final TextView title;
  @NonNull
  public final TextView hint;
  private StepItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container, @NonNull TextView title, @NonNull TextView hint) {
    this.rootView = rootView;
    this.container = container;
    this.title = title;
    this.hint = hint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StepItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StepItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. Attaching is done below when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.brivelin_mode_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StepItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup happens here: the root itself is cast, before any id is set. A root that is not
      // a LinearLayout throws ClassCastException at once, before any lookup runs.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.brivelin_step_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.brivelin_step_hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      return new StepItemBinding((LinearLayout) rootView, container, title, hint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
