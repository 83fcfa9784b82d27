/*
 * Binds R.layout.loading_prompt_dialog to a FrameLayout root, a title TextView and a spinner
 * ImageView. inflate builds the tree and passes its root to bind, which finds the two children by
 * id in that order. If either is absent, bind throws a NullPointerException naming the first one
 * it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.util2.StringDecoder;
import neo.android.ctscroge.tjb.R;

public final class TransferAdapter implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final ImageView spinnerImage;
  /**
   * Private, so instances come only from bind, where every field has already been found and is
   * non-null.
   */
  private TransferAdapter(@NonNull FrameLayout rootView, @NonNull TextView titleText, @NonNull ImageView spinnerImage) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.spinnerImage = spinnerImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferAdapter inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferAdapter inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false makes LayoutInflater return the new root
    // itself, still with the parent's layout params, and that root is what bind needs.
    View root = inflater.inflate(R.layout.loading_prompt_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferAdapter bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.spinnerImage;
      ImageView spinnerImage = ViewBindings.findChildViewById(rootView, id);
      if (spinnerImage == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a FrameLayout; any other root type fails here
      // with a ClassCastException.
      return new TransferAdapter((FrameLayout) rootView, titleText, spinnerImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
