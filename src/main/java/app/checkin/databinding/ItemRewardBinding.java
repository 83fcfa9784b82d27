/*
 * Binds R.layout.checkin_reward_item, a check-in reward cell. Its LinearLayout root holds a nested
 * LinearLayout, the day's text and icon, a gift icon and label, the money text and a check mark.
 * inflate builds the tree and hands the root to bind, which looks up the seven children in field
 * order. bind returns only when all seven are found; otherwise it throws a NullPointerException
 * naming the first missing id.
 */
package app.checkin.databinding;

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

public final class ItemRewardBinding implements ViewBinding {
  /**
   * The outer root of the cell; rootLayout below is a separate view found under it.
   */
  @NonNull
  public final LinearLayout rootView;
  /**
   * Found by id R.id.rootLayout below the root. findChildViewById does not match the root itself,
   * so this id must sit on a descendant, not on the layout's top element.
   */
  @NonNull
  public final LinearLayout rootLayout;
  @NonNull
  public final TextView dayText;
  @NonNull
  public final View dayIcon;
  @NonNull
  public final View giftIcon;
  @NonNull
  public final TextView giftLabel;
  @NonNull
  public final TextView moneyText;
  @NonNull
  public final View checkMark;
  private ItemRewardBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rootLayout, @NonNull TextView dayText, @NonNull View dayIcon, @NonNull View giftIcon, @NonNull TextView giftLabel, @NonNull TextView moneyText, @NonNull View checkMark) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.dayText = dayText;
    this.dayIcon = dayIcon;
    this.giftIcon = giftIcon;
    this.giftLabel = giftLabel;
    this.moneyText = moneyText;
    this.checkMark = checkMark;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.checkin_reward_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRewardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run rootLayout, dayText, dayIcon, giftIcon, giftLabel, moneyText, checkMark. With
      // giftLabel and checkMark both absent, for example, the exception names giftLabel.
      id = R.id.rootLayout;
      LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }
      id = R.id.dayText;
      TextView dayText = ViewBindings.findChildViewById(rootView, id);
      if (dayText == null) {
        break missingId;
      }
      id = R.id.dayIcon;
      View dayIcon = ViewBindings.findChildViewById(rootView, id);
      if (dayIcon == null) {
        break missingId;
      }
      id = R.id.giftIcon;
      View giftIcon = ViewBindings.findChildViewById(rootView, id);
      if (giftIcon == null) {
        break missingId;
      }
      id = R.id.giftLabel;
      TextView giftLabel = ViewBindings.findChildViewById(rootView, id);
      if (giftLabel == null) {
        break missingId;
      }
      id = R.id.moneyText;
      TextView moneyText = ViewBindings.findChildViewById(rootView, id);
      if (moneyText == null) {
        break missingId;
      }
      id = R.id.checkMark;
      View checkMark = ViewBindings.findChildViewById(rootView, id);
      if (checkMark == null) {
        break missingId;
      }
      // The cast assumes the inflated root is a LinearLayout; any other type throws a
      // ClassCastException.
      return new ItemRewardBinding((LinearLayout) rootView, rootLayout, dayText, dayIcon, giftIcon, giftLabel, moneyText, checkMark);
    }
    // id still holds the failed lookup, so its full resource name ends the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
