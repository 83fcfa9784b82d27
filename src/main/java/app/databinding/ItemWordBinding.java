/*
 * Binds the item_word layout, whose FrameLayout root also fills the container field, and a
 * wordText TextView found beneath it. bind throws a NullPointerException naming the missing id
 * when wordText is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.util2.StringDecoder;
import neo.android.ctscroge.tjb.R;

public final class ItemWordBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;
  @NonNull
  public final FrameLayout container;
  @NonNull
  public final TextView wordText;
  private ItemWordBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container, @NonNull TextView wordText) {
    this.rootView = rootView;
    this.container = container;
    this.wordText = wordText;
  }
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; addView below performs the attach, so
    // inflate returns the item root in both cases.
    View root = inflater.inflate(R.layout.item_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root view is itself the container
      FrameLayout container = (FrameLayout) rootView;

      // wordText is the only required child; if it is missing, id still holds R.id.wordText for
      // the error message.
      id = R.id.wordText;
      TextView wordText = ViewBindings.findChildViewById(rootView, id);
      if (wordText == null) {
        break missingId;
      }

      return new ItemWordBinding((FrameLayout) rootView, container, wordText);
    }
    // Resolves the numeric id to its full resource name and appends it to the decoded prefix, so
    // the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
