/*
 * Binds the signin_progress_dialog layout to typed fields. inflate builds the view tree and hands
 * its root to bind. bind looks up a progress bar, an amount text and two buttons by id and stores
 * them in a new binding whose fields are final. Callers reach the whole tree through getRoot. bind
 * stops at the first id it cannot find and throws, so a returned binding always has every field
 * set.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.util2.StringDecoder;
import neo.android.ctscroge.tjb.R;

public final class ProgressDialogBinding3 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  @NonNull
  public final ProgressBar progressBar;
  @NonNull
  public final TextView amountText;
  @NonNull
  public final View cancelButton;
  @NonNull
  public final View confirmButton;
  private ProgressDialogBinding3(@NonNull LinearLayout rootView, @NonNull ProgressBar progressBar, @NonNull TextView amountText, @NonNull View cancelButton, @NonNull View confirmButton) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.amountText = amountText;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressDialogBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressDialogBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, so the parent, when given, only supplies layout params;
    // attaching is done by hand below. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.signin_progress_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressDialogBinding3 bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so when a break leaves this block, id names the view that
    // was not found. Only the first missing view in this order is reported.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.amountText;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }
      id = R.id.cancelButton;
      View cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }
      id = R.id.confirmButton;
      View confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }
      return new ProgressDialogBinding3((LinearLayout) rootView, progressBar, amountText, cancelButton, confirmButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
