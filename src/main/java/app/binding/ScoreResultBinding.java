/*
 * Binds the measure_record_item layout, exposing one image under a FrameLayout root; inflate
 * builds the tree and calls bind, which returns the holder or throws naming the absent id.
 */
package app.binding;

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

/** A photo recognition record. */
public final class ScoreResultBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Filled from the child with id item_icon; the field name and the id differ.
   */
  @NonNull
  public final ImageView thumbnailView;

  private ScoreResultBinding(@NonNull FrameLayout rootView, @NonNull ImageView thumbnailView) {
    this.rootView = rootView;
    this.thumbnailView = thumbnailView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScoreResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScoreResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // A given parent supplies layout params; the root is attached to it only when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.measure_record_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScoreResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // item_icon is shared with ListItemBinding and TaskRewardBinding; the search covers only
      // this root's subtree, so the layouts do not clash.
      id = R.id.item_icon;
      ImageView thumbnailView = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailView == null) {
        break missingId;
      }

      // A root of another class throws ClassCastException here.
      return new ScoreResultBinding((FrameLayout) rootView, thumbnailView);
    }
    // Only item_icon can be missing at this point, so the message always ends with its name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
