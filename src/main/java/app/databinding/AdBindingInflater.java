/*
 * Binds the withdraw_activity layout: six text views, a RecyclerView and an ad FrameLayout under a
 * FrameLayout root. There is only a three-argument inflate, so callers pass a parent (or null) and
 * an attach flag; it inflates and then calls bind. bind fills the text views from an id array in
 * one loop, then looks up the list and the ad slot, stopping at the first missing view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.util2.StringDecoder;
import neo.android.ctscroge.tjb.R;

/** The withdraw dialog (app.ads3.WithdrawDialogFragment2), on the withdraw screen's layout: its names for its views. */
public final class AdBindingInflater implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;
  @NonNull
  public final TextView closeButton;
  @NonNull
  public final TextView recordButton;
  @NonNull
  public final TextView ruleButton;
  @NonNull
  public final TextView coinText;
  @NonNull
  public final TextView cashText;
  @NonNull
  public final TextView watchAdButton;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final FrameLayout adContainer;

  /**
   * texts must hold six non-null views in the order of the ids array in bind. Index 0 becomes
   * closeButton and index 5 becomes watchAdButton, so reordering only one side swaps the fields.
   */
  private AdBindingInflater(@NonNull FrameLayout rootView, @NonNull TextView[] texts,
      @NonNull RecyclerView recyclerView, @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.closeButton = texts[0];
    this.recordButton = texts[1];
    this.ruleButton = texts[2];
    this.coinText = texts[3];
    this.cashText = texts[4];
    this.watchAdButton = texts[5];
    this.recyclerView = recyclerView;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdBindingInflater inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.withdraw_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdBindingInflater bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This order fixes which field each view lands in: withdraw_help goes to ruleButton at index
      // 2, and withdraw_coin_hint goes to cashText at index 4.
      int[] ids = {R.id.withdraw_close, R.id.withdraw_record, R.id.withdraw_help, R.id.withdraw_coin_count,
          R.id.withdraw_coin_hint, R.id.withdraw_ad_button};
      TextView[] texts = new TextView[ids.length];
      for (int i = 0; i < ids.length; i++) {
        // id is set before the lookup so that a break reports this id. For example, a missing
        // withdraw_help stops the loop at i = 2, and withdraw_list is never searched.
        id = ids[i];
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
      // texts is fully filled here, since any null entry would have broken out of the block.
      return new AdBindingInflater((FrameLayout) rootView, texts, recyclerView, adContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
