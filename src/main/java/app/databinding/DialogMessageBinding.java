/*
 * Binds R.layout.dialog_message: a message TextView and an OK TextView under a LinearLayout root.
 * The single inflate overload inflates detached, attaches on request and calls bind, which
 * resolves message_text, then message_ok.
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

/** A message with an OK button (app.ui3.MessageDialogFragment: the code just set). */
public final class DialogMessageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  @NonNull
  public final TextView messageText;
  @NonNull
  public final TextView okButton;

  private DialogMessageBinding(@NonNull LinearLayout rootView, @NonNull TextView messageText,
      @NonNull TextView okButton) {
    this.rootView = rootView;
    this.messageText = messageText;
    this.okButton = okButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is only a source of layout parameters unless attachToParent is true, in which case it
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If message_text is missing, message_ok is never looked up and the exception names
      // message_text.
      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }
      id = R.id.message_ok;
      TextView okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }
      // Both children are TextViews, so the argument order here is all that decides which one
      // becomes okButton.
      return new DialogMessageBinding((LinearLayout) rootView, messageText, okButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
