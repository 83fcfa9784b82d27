/*
 * Binds a selectable_icon_item cell: inflate creates it and bind fetches the image, the selection
 * background and the check box by id. The root is a FrameLayout, and getRoot returns it with that
 * type. bind throws with the name of the first id it cannot find. The constructor is private, so
 * instances come only from bind.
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
 * Holds only the view references taken at bind time.
 */
public final class SelectableIconItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;
  @NonNull
  public final ImageView imageView;
  /**
   * Kept as a plain View, so bind needs only some view that carries the bgSelectView id.
   */
  @NonNull
  public final View bgSelectView;
  @NonNull
  public final CheckBox checkBox;
  /**
   * Private, so bind is the only way to build one.
   */
  private SelectableIconItemBinding(@NonNull FrameLayout rootLayout, @NonNull ImageView imageView,
      @NonNull View bgSelectView, @NonNull CheckBox checkBox) {
    this.rootLayout = rootLayout;
    this.imageView = imageView;
    this.bgSelectView = bgSelectView;
    this.checkBox = checkBox;
  }
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SelectableIconItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the returned view as the cell root. Attaching, when asked, is done by
    // hand below.
    View root = inflater.inflate(R.layout.selectable_icon_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectableIconItemBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return and reaches the throw, with id set to the lookup
    // that failed.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }
      id = R.id.bgSelectView;
      View bgSelectView = ViewBindings.findChildViewById(rootView, id);
      if (bgSelectView == null) {
        break missingId;
      }
      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }
      // The cast fails unless the root is a FrameLayout.
      return new SelectableIconItemBinding((FrameLayout) rootView, imageView, bgSelectView, checkBox);
    }
    // Example: without bgSelectView, the image lookup passes, id becomes R.id.bgSelectView, and
    // the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
