/*
 * Binds the ad_host_activity layout, a FrameLayout root kept in the field layout, to a close
 * button, a balance text, a RecyclerView, a withdraw button and an ad container. bind walks the
 * five ids in order. The first id with no matching descendant ends the lookup with a
 * NullPointerException that carries its resource name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import neo.android.ctscroge.tjb.R;

/** The ad host wallet screen (app.ads3.AdHostActivity): balance, wallet items, withdraw button, ad container. */
public final class AdHostBinding implements ViewBinding {
  @NonNull
  public final FrameLayout layout;
  @NonNull
  public final TextView closeButton;
  @NonNull
  public final TextView balanceText;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final TextView withdrawButton;
  @NonNull
  public final FrameLayout adContainer;

  private AdHostBinding(@NonNull FrameLayout layout, @NonNull TextView closeButton, @NonNull TextView balanceText,
      @NonNull RecyclerView recyclerView, @NonNull TextView withdrawButton, @NonNull FrameLayout adContainer) {
    this.layout = layout;
    this.closeButton = closeButton;
    this.balanceText = balanceText;
    this.recyclerView = recyclerView;
    this.withdrawButton = withdrawButton;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return layout;
  }

  @NonNull
  public static AdHostBinding inflate(@NonNull LayoutInflater inflater) {
    // Only the unattached form exists, so the returned root gets no layout parameters from a
    // parent.
    return bind(inflater.inflate(R.layout.ad_host_activity, null, false));
  }

  @NonNull
  public static AdHostBinding bind(@NonNull View rootView) {
    // id is given the first lookup's value here, outside the block, so it is already assigned for
    // the first break. Each later step reassigns it before searching.
    int id = R.id.ad_host_close;
    missingId: {
      TextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) break missingId;
      id = R.id.ad_host_balance;
      TextView balanceText = ViewBindings.findChildViewById(rootView, id);
      if (balanceText == null) break missingId;
      id = R.id.ad_host_list;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) break missingId;
      id = R.id.ad_host_withdraw;
      TextView withdrawButton = ViewBindings.findChildViewById(rootView, id);
      if (withdrawButton == null) break missingId;
      id = R.id.ad_host_ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) break missingId;
      return new AdHostBinding((FrameLayout) rootView, closeButton, balanceText, recyclerView, withdrawButton,
          adContainer);
    }
    // The message is a literal prefix joined to the name. For example, when only ad_host_withdraw
    // is absent, the message is that prefix followed by the full resource name of
    // ad_host_withdraw.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
