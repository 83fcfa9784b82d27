/*
 * Binds the novice_award_toast layout, a FrameLayout root, to its one message TextView. Both
 * inflate overloads pass the unattached tree to bind, which throws with the resource name of
 * novice_award_message when that view is absent.
 */
package databinding;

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

public final class BriveLinBinding2 implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;
  @NonNull
  public final TextView messageText;
  private BriveLinBinding2(@NonNull FrameLayout rootView, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BriveLinBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BriveLinBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root layout parameters without attaching it. When attachToParent is
    // true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.novice_award_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BriveLinBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.novice_award_message;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // This line is reached only after the lookup succeeds. The cast fails with a
      // ClassCastException if the root is not a FrameLayout.
      return new BriveLinBinding2((FrameLayout) rootView, messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
