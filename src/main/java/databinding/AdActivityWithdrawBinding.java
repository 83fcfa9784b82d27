/*
 * Binds the withdraw_activity layout, a FrameLayout root held in the field layout, to six
 * TextViews, a RecyclerView and an ad FrameLayout. bind collects the six text views through one id
 * array, then looks up the list and the container. The private constructor then spreads the array
 * into named fields by position. A missing child stops the lookup and raises an exception naming
 * its id.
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
import app.util2.StringDecoder;
import neo.android.ctscroge.tjb.R;

/** The withdraw screen (app.ads3.WithdrawActivity): coins, wallet items, the watch-an-ad button, rules and records. */
public final class AdActivityWithdrawBinding implements ViewBinding {
  @NonNull
  public final FrameLayout layout;
  @NonNull
  public final TextView closeButton;
  @NonNull
  public final TextView recordButton;
  @NonNull
  public final TextView helpButton;
  @NonNull
  public final TextView coinCount;
  @NonNull
  public final TextView coinHint;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final TextView adButton;
  @NonNull
  public final FrameLayout adContainer;

  /**
   * texts must hold at least six entries, in the order bind fills them: close, record, help, coin
   * count, coin hint, ad button. A shorter array throws an ArrayIndexOutOfBoundsException.
   */
  private AdActivityWithdrawBinding(@NonNull FrameLayout layout, @NonNull TextView[] texts,
      @NonNull RecyclerView recyclerView, @NonNull FrameLayout adContainer) {
    this.layout = layout;
    this.closeButton = texts[0];
    this.recordButton = texts[1];
    this.helpButton = texts[2];
    this.coinCount = texts[3];
    this.coinHint = texts[4];
    this.adButton = texts[5];
    this.recyclerView = recyclerView;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return layout;
  }

  @NonNull
  public static AdActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.withdraw_activity, null, false));
  }

  @NonNull
  public static AdActivityWithdrawBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of this array fixes which field each view lands in; for example, index 3,
      // withdraw_coin_count, becomes coinCount. Reordering it without changing the constructor
      // swaps fields silently.
      int[] ids = {R.id.withdraw_close, R.id.withdraw_record, R.id.withdraw_help, R.id.withdraw_coin_count,
          R.id.withdraw_coin_hint, R.id.withdraw_ad_button};
      TextView[] texts = new TextView[ids.length];
      for (int i = 0; i < ids.length; i++) {
        id = ids[i];
        // id is set before each search, so a break inside the loop reports the exact id, such as
        // withdraw_help when i is 2.
        texts[i] = ViewBindings.findChildViewById(rootView, id);
        if (texts[i] == null) {
          break missingId;
        }
      }
      id = R.id.withdraw_list;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.withdraw_ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }
      return new AdActivityWithdrawBinding((FrameLayout) rootView, texts, recyclerView, adContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
