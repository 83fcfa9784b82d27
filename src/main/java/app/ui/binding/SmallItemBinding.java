/*
 * Binds the small_item layout. inflate builds the view tree, and bind looks up the start icon, end
 * icon and label by id, in that order. It stops at the first missing one and throws with that
 * view's resource name; otherwise it builds the binding, casting the root to ConstraintLayout.
 */
package app.ui.binding;

import app.util2.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.mobile.ui.pwheel.R;

public final class SmallItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView iconStart;

  @NonNull
  public final AppCompatImageView iconEnd;

  @NonNull
  public final AppCompatTextView label;

  /**
   * Stores the three views and the root without checks; bind only calls it after every lookup
   * succeeds.
   */
  public SmallItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView iconStart, @NonNull AppCompatImageView iconEnd,
      @NonNull AppCompatTextView label) {
    this.rootView = rootView;
    this.iconStart = iconStart;
    this.iconEnd = iconEnd;
    this.label = label;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SmallItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmallItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the item's own root; a true attachToParent
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.small_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmallItemBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // Each id is recorded before its lookup, so a break leaves the failing id in place; for
      // example, a missing label leaves R.id.label.
      id = R.id.icon_start;
      AppCompatImageView iconStart = ViewBindings.findChildViewById(rootView, id);
      if (iconStart == null) {
        break missingId;
      }

      id = R.id.icon_end;
      AppCompatImageView iconEnd = ViewBindings.findChildViewById(rootView, id);
      if (iconEnd == null) {
        break missingId;
      }

      id = R.id.label;
      AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // Reached only when all three views were found; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new SmallItemBinding((ConstraintLayout) rootView, iconStart, iconEnd, label);
    }
    // The full name of the failing id is appended to the decoded text to form the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
