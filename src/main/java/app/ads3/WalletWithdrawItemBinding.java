/*
 * Holds direct references to the views of the wallet_withdraw_item layout, found once by id in
 * bind so callers read fields instead of doing lookups. inflate creates the layout and passes it
 * through bind. bind requires all four child ids to be present under a LinearLayout root.
 */
package app.ads3;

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

/** One wallet item of the withdraw screen (WalletWithdrawAdapter): its check mark, amount, coins and withdraw button. */
public final class WalletWithdrawItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  @NonNull
  public final ImageView checkIcon;
  @NonNull
  public final TextView coinLabel;
  @NonNull
  public final TextView countText;
  @NonNull
  public final ImageView withdrawButton;

  private WalletWithdrawItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView checkIcon,
      @NonNull TextView coinLabel, @NonNull TextView countText, @NonNull ImageView withdrawButton) {
    this.rootView = rootView;
    this.checkIcon = checkIcon;
    this.coinLabel = coinLabel;
    this.countText = countText;
    this.withdrawButton = withdrawButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletWithdrawItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToParent false and added by hand afterwards. This
    // way, layout params come from parent while the view is attached only on request. parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.wallet_withdraw_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletWithdrawItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break out of the labelled block leaves id naming
    // the first child not found. The children are checked in the order check, label, count,
    // withdraw.
    missingId: {
      id = R.id.wallet_item_check;
      ImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }
      id = R.id.wallet_item_label;
      TextView coinLabel = ViewBindings.findChildViewById(rootView, id);
      if (coinLabel == null) {
        break missingId;
      }
      id = R.id.wallet_item_count;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }
      id = R.id.wallet_item_withdraw;
      ImageView withdrawButton = ViewBindings.findChildViewById(rootView, id);
      if (withdrawButton == null) {
        break missingId;
      }
      // The cast requires the layout's root to be a LinearLayout.
      return new WalletWithdrawItemBinding((LinearLayout) rootView, checkIcon, coinLabel, countText, withdrawButton);
    }
    // The missing view's resource name is appended to a decoded message in the thrown
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
