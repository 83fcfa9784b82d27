/*
 * Binds the coin_activity layout: a FrameLayout root with an inner FrameLayout fl, info and close
 * images, coin and remaining-withdraw texts, a RecyclerView, a withdraw image, and an ad
 * FrameLayout. inflate creates the tree and passes it to bind, which checks the eight children in
 * a fixed order and stops at the first missing one. The root is private and reached through
 * getRoot.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.util2.StringDecoder;
import neo.android.ctscroge.tjb.R;

public final class CoinActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;
  @NonNull
  public final FrameLayout fl;
  @NonNull
  public final ImageView btnInfo;
  @NonNull
  public final ImageView btnClose;
  @NonNull
  public final TextView tvCoin;
  @NonNull
  public final TextView tvRemainWithdraw;
  @NonNull
  public final RecyclerView rvList;
  @NonNull
  public final ImageView ivWithdraw;
  @NonNull
  public final FrameLayout adContainer;
  /**
   * Every argument must be non-null; bind ensures this before calling.
   */
  private CoinActivityBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout fl, @NonNull ImageView btnInfo, @NonNull ImageView btnClose, @NonNull TextView tvCoin, @NonNull TextView tvRemainWithdraw, @NonNull RecyclerView rvList, @NonNull ImageView ivWithdraw, @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.fl = fl;
    this.btnInfo = btnInfo;
    this.btnClose = btnClose;
    this.tvCoin = tvCoin;
    this.tvRemainWithdraw = tvRemainWithdraw;
    this.rvList = rvList;
    this.ivWithdraw = ivWithdraw;
    this.adContainer = adContainer;
  }
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoinActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoinActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets layout params resolve against it; attaching with a null parent would
    // throw in addView below.
    View root = inflater.inflate(R.layout.coin_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoinActivityBinding bind(@NonNull View rootView) {
    int id;
    // Search order is fl, btnInfo, btnClose, tvCoin, tvRemainWithdraw, rvList, ivWithdraw,
    // adContainer. id always equals the id of the step being tried.
    missingId: {
      id = R.id.fl;
      FrameLayout fl = ViewBindings.findChildViewById(rootView, id);
      if (fl == null) {
        break missingId;
      }
      id = R.id.btnInfo;
      ImageView btnInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnInfo == null) {
        break missingId;
      }
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }
      id = R.id.tvCoin;
      TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }
      id = R.id.tvRemainWithdraw;
      TextView tvRemainWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainWithdraw == null) {
        break missingId;
      }
      id = R.id.rvList;
      // A widget under rvList that is not an AndroidX RecyclerView throws ClassCastException on
      // this assignment.
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }
      id = R.id.ivWithdraw;
      ImageView ivWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (ivWithdraw == null) {
        break missingId;
      }
      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }
      // Reached only once all eight lookups have returned views.
      return new CoinActivityBinding((FrameLayout) rootView, fl, btnInfo, btnClose, tvCoin, tvRemainWithdraw, rvList, ivWithdraw, adContainer);
    }
    // Example: with tvCoin absent, lookups stop after btnClose, and the message ends in the
    // resource name of tvCoin.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
