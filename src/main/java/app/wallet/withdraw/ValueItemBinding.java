/*
 * Holds the views of one value_item cell under a FrameLayout root. inflate builds the layout,
 * attaches it to the parent when asked, and hands the layout's root to bind, which looks up the
 * icon, the value text and the indicator in turn.
 */
package app.wallet.withdraw;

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

/** One prize of the novice draw (ValueSelectAdapter): its cell, value and a mark when it can be won. */
public final class ValueItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;
  @NonNull
  public final ImageView icon;
  @NonNull
  public final TextView valueText;
  @NonNull
  public final View indicator;

  private ValueItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView icon, @NonNull TextView valueText,
      @NonNull View indicator) {
    this.rootView = rootView;
    this.icon = icon;
    this.valueText = valueText;
    this.indicator = indicator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ValueItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated with attach false so that the view returned is the layout's own root,
    // which bind needs, rather than the parent.
    View root = inflater.inflate(R.layout.value_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ValueItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block to the one error path, and id still holds the id
    // that was being looked up, so the exception names that view.
    missingId: {
      id = R.id.value_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }
      id = R.id.value_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }
      id = R.id.value_indicator;
      View indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }
      // The root is cast to FrameLayout, so a layout with another root type throws here.
      return new ValueItemBinding((FrameLayout) rootView, icon, valueText, indicator);
    }
    // The missing id is turned into its full resource name and appended to the exception's
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
