/*
 * Binds one withdraw-amount cell: a FrameLayout root, an inner LinearLayout, and two texts for tag
 * and amount. inflate creates the tree and hands it to bind, which checks the layout, then the
 * tag, then the amount, stopping at the first miss. Callers read the children through public
 * fields and the private root through getRoot.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.util2.StringDecoder;
import neo.android.ctscroge.tjb.R;

public final class ItemWithdrawBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;
  @NonNull
  public final LinearLayout itemLayout;
  @NonNull
  public final TextView tagText;
  @NonNull
  public final TextView amountText;
  private ItemWithdrawBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout itemLayout, @NonNull TextView tagText, @NonNull TextView amountText) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.tagText = tagText;
    this.amountText = amountText;
  }
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    // Neither sizes the root to a parent nor attaches it; the caller places the returned root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWithdrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wallet_withdraw_cell, parent, false);
    if (attachToParent) {
      // Adding here rather than through inflate keeps the returned view the layout root itself. A
      // null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWithdrawBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.itemLayout;
      LinearLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }
      id = R.id.tagText;
      TextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }
      id = R.id.amountText;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }
      return new ItemWithdrawBinding((FrameLayout) rootView, itemLayout, tagText, amountText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception text joins the output of StringDecoder.decode and the missing view's full
    // resource name.
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
