/*
 * Binds the image_item layout, exposing the FrameLayout root, an inner FrameLayout found by id
 * image_item_root and an ImageView. bind looks up image_item_root before image_item_image and
 * throws NullPointerException naming whichever is absent first.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.util2.StringDecoder;
import neo.android.ctscroge.tjb.R;

/** An image in a list (app.ui3.ImageItemAdapter). */
public final class ItemImageBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;
  /**
   * Distinct from rootView: findChildViewById searches below the root, not the root itself, so
   * this is a nested FrameLayout carrying the image_item_root id.
   */
  @NonNull
  public final FrameLayout itemRoot;
  @NonNull
  public final ImageView image;

  private ItemImageBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout itemRoot, @NonNull ImageView image) {
    this.rootView = rootView;
    this.itemRoot = itemRoot;
    this.image = image;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached even when attachToParent is true; the explicit addView
    // performs the attachment.
    View root = inflater.inflate(R.layout.image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_item_root;
      FrameLayout itemRoot = ViewBindings.findChildViewById(rootView, id);
      if (itemRoot == null) {
        break missingId;
      }
      id = R.id.image_item_image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }
      // Throws ClassCastException if the root element is not a FrameLayout.
      return new ItemImageBinding((FrameLayout) rootView, itemRoot, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
