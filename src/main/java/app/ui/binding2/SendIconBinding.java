/*
 * Holds the views of the small layout R.layout.AAa2aa378aa, whose LinearLayout root holds a single
 * ImageView. inflate creates the tree and passes it to bind, which looks up the ImageView and
 * constructs the binding only if it is present.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.util2.StringDecoder;
import neo.android.ctscroge.tjb.R;

public final class SendIconBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The ImageView found under R.id.B6Bxx411xxx; it is non-null whenever the binding came from
   * bind.
   */
  @NonNull
  public final ImageView sendIcon;

  public SendIconBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSend) {
    this.rootView = rootView;
    this.sendIcon = ivSend;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static SendIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SendIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.AAa2aa378aa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SendIconBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // With one lookup the labeled block has a single exit: a break means R.id.B6Bxx411xxx was
    // absent, and id already holds that value for the message.
    missingId: {
      id = R.id.B6Bxx411xxx;
      ImageView ivSend = ViewBindings.findChildViewById(rootView, R.id.B6Bxx411xxx);
      if (ivSend == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the root is not a LinearLayout.
      return new SendIconBinding((LinearLayout) rootView, ivSend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("",
        "").concat(missingId));
  }
}
