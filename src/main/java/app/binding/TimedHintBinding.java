/*
 * Binds the timed hint layout to typed fields. inflate builds the view tree from
 * R.layout.measure_timed_hint and hands its root to bind, which looks up the title and message
 * TextViews by id and keeps them with the LinearLayout root. bind can also wrap a tree inflated
 * elsewhere, and a missing child makes it throw rather than return a partly filled binding.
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

/** A hint that fades away (app.dialog.TimedHintDialog). */
public final class TimedHintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  private TimedHintBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimedHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed so the root gets layout params made for it, but attaching is done by hand
   * so that the inflated root, not the parent, reaches bind. A true attachToParent needs a
   * non-null parent.
   */
  @NonNull
  public static TimedHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.measure_timed_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimedHintBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id tried, so a break out of this block lets the code below name the child
    // that was not found.
    missingId: {
      id = R.id.dialog_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.dialog_message;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      return new TimedHintBinding((LinearLayout) rootView, titleText, messageText);
    }
    // When the title is absent, for example, id still holds R.id.dialog_title, and the exception
    // text ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
