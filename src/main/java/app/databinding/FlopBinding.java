/*
 * Binds the flop layout, resolving a RecyclerView, a count TextView, a CheckBox and a LinearLayout
 * banner beneath a FrameLayout root. The R class imported here is not the one the other bindings
 * in this package use, so these layout and id constants come from that class's resources. bind
 * checks the four ids in a fixed order and reports the first absent one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.util2.StringDecoder;
import com.app.mobile.ui.flop.R;

/** The card-flip game (app/flop/FlopFragment): the cards, the plays left, the auto-flip switch and the banner. */
public final class FlopBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;
  /**
   * Alias of rootView: the constructor assigns the same object to both, so layoutRoot and
   * getRoot() always refer to one view.
   */
  @NonNull
  public final FrameLayout layoutRoot;
  @NonNull
  public final RecyclerView rvList;
  @NonNull
  public final TextView tvCount;
  @NonNull
  public final CheckBox cbFlop;
  @NonNull
  public final LinearLayout llBanner;
  private FlopBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvList, @NonNull TextView tvCount,
      @NonNull CheckBox cbFlop, @NonNull LinearLayout llBanner) {
    this.rootView = rootView;
    this.layoutRoot = rootView;
    this.rvList = rvList;
    this.tvCount = tvCount;
    this.cbFlop = cbFlop;
    this.llBanner = llBanner;
  }
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // There is no one-argument inflate here, so callers always supply a parent, possibly null, and
    // the attach flag.
    View root = inflater.inflate(R.layout.flop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlopBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is flop_cards, flop_count, flop_auto, flop_banner; with several views missing,
    // only the earliest is named in the exception.
    missingId: {
      id = R.id.flop_cards;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.flop_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.flop_auto;
      CheckBox cbFlop = ViewBindings.findChildViewById(rootView, id);
      if (cbFlop == null) {
        break missingId;
      }

      id = R.id.flop_banner;
      LinearLayout llBanner = ViewBindings.findChildViewById(rootView, id);
      if (llBanner == null) {
        break missingId;
      }

      // The root cast to FrameLayout is also what layoutRoot receives.
      return new FlopBinding((FrameLayout) rootView, rvList, tvCount, cbFlop, llBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
