/*
 * Binds the loading_dialog2 layout: a LinearLayout root with a loading image, a progress text and
 * a RecyclerView. bind looks up the three children in that order and either returns the binding or
 * throws a NullPointerException naming the first absent id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.util2.StringDecoder;
import neo.android.ctscroge.tjb.R;

public final class LoadingDialogBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  @NonNull
  public final ImageView image;
  @NonNull
  public final TextView progressText;
  @NonNull
  public final RecyclerView recyclerView;
  private LoadingDialogBinding2(@NonNull LinearLayout rootView, @NonNull ImageView image, @NonNull TextView progressText, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.image = image;
    this.progressText = progressText;
    this.recyclerView = recyclerView;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingDialogBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingDialogBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With a null parent the root's own layout_* attributes are not turned into layout params,
    // which matters when the view is later added to a container.
    View root = inflater.inflate(R.layout.loading_dialog2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingDialogBinding2 bind(@NonNull View rootView) {
    int id;
    // Fields are named by role, not by id: loading_image fills image, loading_progress_text fills
    // progressText, loading_steps fills recyclerView. The search stops at the first null.
    missingId: {
      id = R.id.loading_image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.loading_progress_text;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.loading_steps;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new LoadingDialogBinding2((LinearLayout) rootView, image, progressText, recyclerView);
    }
    // A failed lookup surfaces as a NullPointerException carrying the resource name, for example
    // one ending in id/loading_steps when the RecyclerView is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
