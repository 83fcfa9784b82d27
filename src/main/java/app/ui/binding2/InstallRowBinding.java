/*
 * Binds one install_row: inflate creates the row, attaching it to a parent only when asked, and
 * bind looks up six children by id in a fixed order. The first id not found stops bind with an
 * exception that names it. A layout that drops one of these views therefore fails at bind time,
 * not later as a null field. The root view must be a LinearLayout.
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

/**
 * A view binding class for the view {@code install_row}: a category row of the transfer lists.
 */
public final class InstallRowBinding implements ViewBinding {
  /**
   * The outer LinearLayout of the row, which getRoot returns.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView countView;

  @NonNull
  public final ImageView arrowView;

  @NonNull
  public final TextView installView;

  /**
   * Kept as a plain View, so the divider can be any widget type.
   */
  @NonNull
  public final View lineView;

  /**
   * This public constructor accepts the views directly and checks none of them.
   */
  public InstallRowBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView iconView, @NonNull TextView nameView, @NonNull TextView countView, @NonNull ImageView arrowView, @NonNull TextView installView, @NonNull View lineView) {
    this.rootLayout = rootLayout;
    this.iconView = iconView;
    this.nameView = nameView;
    this.countView = countView;
    this.arrowView = arrowView;
    this.installView = installView;
    this.lineView = lineView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static InstallRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row carries no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstallRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false returns the row's own root, which bind needs; the parent only shapes the
    // layout params.
    View root = inflater.inflate(R.layout.install_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstallRowBinding bind(@NonNull View rootView) {
    // Set before each lookup, so it records which id failed when the block is left early.
    int id;
    // Lookups run in this order: row_icon, row_name, row_count, row_arrow, row_install, row_line.
    // The first one that is absent is the id the error names.
    missingId: {
      id = R.id.row_icon;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.row_name;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.row_count;
      TextView countView = ViewBindings.findChildViewById(rootView, id);
      if (countView == null) {
        break missingId;
      }

      id = R.id.row_arrow;
      ImageView arrowView = ViewBindings.findChildViewById(rootView, id);
      if (arrowView == null) {
        break missingId;
      }

      id = R.id.row_install;
      TextView installView = ViewBindings.findChildViewById(rootView, id);
      if (installView == null) {
        break missingId;
      }

      id = R.id.row_line;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      // Reached only when all six lookups returned views. The root must be a LinearLayout or the
      // cast throws.
      return new InstallRowBinding((LinearLayout) rootView, iconView, nameView, countView, arrowView, installView, lineView);
    }
    // Example: with row_arrow absent, the first three lookups succeed, id is R.id.row_arrow, and
    // its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
