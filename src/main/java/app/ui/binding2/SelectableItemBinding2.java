/*
 * Binds a selectable_image_item cell: inflate creates it and passes the root to bind. bind finds
 * the image, the selected-state view and the check box under the cell_ ids and keeps them in final
 * fields. An absent id stops bind with an exception naming it. The public constructor takes the
 * three views as given without looking anything up.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.util2.StringDecoder;
import neo.android.ctscroge.tjb.R;

/**
 * A view binding class for the view {@code selectable_image_item}: a picked-image cell.
 */
public final class SelectableItemBinding2 implements ViewBinding {
  /**
   * The cell's FrameLayout root; getRoot hands it out typed as View.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final View bgSelectView;

  @NonNull
  public final CheckBox checkBox;

  /**
   * Any views can be passed here; nothing checks that they come from one cell.
   */
  public SelectableItemBinding2(@NonNull FrameLayout rootLayout, @NonNull ImageView imageView, @NonNull View bgSelectView, @NonNull CheckBox checkBox) {
    this.rootLayout = rootLayout;
    this.imageView = imageView;
    this.bgSelectView = bgSelectView;
    this.checkBox = checkBox;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SelectableItemBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectableItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Returns the cell's own root because attachToRoot is false; the parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.selectable_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectableItemBinding2 bind(@NonNull View rootView) {
    // Holds the id being looked up, so a failed lookup leaves that id here for the message.
    int id;
    missingId: {
      id = R.id.cell_image;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.cell_selected;
      View bgSelectView = ViewBindings.findChildViewById(rootView, id);
      if (bgSelectView == null) {
        break missingId;
      }

      id = R.id.cell_check;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      // Reached only with all three views found. A root that is not a FrameLayout makes the cast
      // throw.
      return new SelectableItemBinding2((FrameLayout) rootView, imageView, bgSelectView, checkBox);
    }
    // Example: with cell_check absent, the first two lookups pass and the message names
    // R.id.cell_check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
