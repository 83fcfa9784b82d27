/*
 * Binds a left_icon_row: inflate creates the row and passes its root to bind, which finds the
 * container, icon, name and line by id and hands them to the private constructor. Only the
 * three-argument inflate exists, so a caller always names the parent and whether to attach. The
 * ids row_icon, row_name and row_line are also used by install_row. Lookups run under this row's
 * root, so they find this row's own views.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.util2.StringDecoder;
import neo.android.ctscroge.tjb.R;

/** A row of the settings list (AboutAdapter): icon, name and the divider under it. */
public final class LeftIconRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  /**
   * A LinearLayout inside the root, separate from rootView itself.
   */
  @NonNull
  public final LinearLayout containerLayout;
  @NonNull
  public final ImageView leftIconView;
  @NonNull
  public final TextView nameView;
  @NonNull
  public final View lineView;

  /**
   * The constructor is private, so every instance passes through bind's checks.
   */
  private LeftIconRowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout containerLayout,
      @NonNull ImageView leftIconView, @NonNull TextView nameView, @NonNull View lineView) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.leftIconView = leftIconView;
    this.nameView = nameView;
    this.lineView = lineView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeftIconRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only lends layout params. The row is added by hand below, so bind gets the row
    // and not the parent.
    View root = inflater.inflate(R.layout.left_icon_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeftIconRowBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the throw below names the one that failed.
    int id;
    missingId: {
      id = R.id.row_container;
      LinearLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }
      id = R.id.row_icon;
      ImageView leftIconView = ViewBindings.findChildViewById(rootView, id);
      if (leftIconView == null) {
        break missingId;
      }
      id = R.id.row_name;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }
      id = R.id.row_line;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }
      // All four views were found. The root must be a LinearLayout for the cast to succeed.
      return new LeftIconRowBinding((LinearLayout) rootView, containerLayout, leftIconView, nameView, lineView);
    }
    // Example: if row_name is absent, id was last set to R.id.row_name, so that name ends the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
