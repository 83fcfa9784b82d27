/*
 * Wraps the level_item layout: a LinearLayout root holding level and rate texts and a badge view.
 * inflate creates the views and hands them to bind, which resolves the three children in order and
 * returns the binding, or throws naming the first one that is missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.util2.StringDecoder;
import neo.android.ctscroge.tjb.R;

/** A withdrawal level row (app.ads3.LevelListAdapter): level, rate and the next-level badge. */
public final class LevelItemBinding implements ViewBinding {
  /**
   * Private, unlike the child fields, so callers reach the root only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final TextView rateText;

  /**
   * Typed as plain View, so the layout may use any view class for the badge without a cast
   * failing.
   */
  @NonNull
  public final View badge;

  private LevelItemBinding(@NonNull LinearLayout rootView, @NonNull TextView levelText, @NonNull TextView rateText, @NonNull View badge) {
    this.rootView = rootView;
    this.levelText = levelText;
    this.rateText = rateText;
    this.badge = badge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.level_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LevelItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run level_text, level_rate, level_badge; if level_rate is missing, id still holds
    // R.id.level_rate when the block exits, and level_badge is never searched.
    missingId: {
      id = R.id.level_text;
      TextView levelText = ViewBindings.findChildViewById(rootView, id);
      if (levelText == null) {
        break missingId;
      }

      id = R.id.level_rate;
      TextView rateText = ViewBindings.findChildViewById(rootView, id);
      if (rateText == null) {
        break missingId;
      }

      id = R.id.level_badge;
      View badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new LevelItemBinding((LinearLayout) rootView, levelText, rateText, badge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
