/*
 * Wraps the signin_activity layout. inflate builds the tree, and bind looks up eleven views by id
 * in a fixed order, from closeButton to watchAdButton. The first id not found stops bind with a
 * NullPointerException naming that resource. closeButton, signButton and watchAdButton are held as
 * plain View, so any view class is accepted for them, while the others must match their declared
 * types.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterViewFlipper;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.util2.StringDecoder;
import neo.android.ctscroge.tjb.R;

public final class ActivitySignInBinding implements ViewBinding {
  /**
   * Public, so it is also reachable without getRoot.
   */
  @NonNull
  public final LinearLayout rootView;
  @NonNull
  public final View closeButton;
  @NonNull
  public final NestedScrollView scrollView;
  @NonNull
  public final TextView subtitleText;
  @NonNull
  public final TextView countText;
  @NonNull
  public final TextView amountText;
  @NonNull
  public final ProgressBar progressBar;
  @NonNull
  public final TextView rewardText;
  @NonNull
  public final AdapterViewFlipper tickerFlipper;
  @NonNull
  public final RecyclerView dayRecycler;
  @NonNull
  public final View signButton;
  @NonNull
  public final View watchAdButton;
  /**
   * Private; bind calls it only after all eleven lookups have succeeded.
   */
  private ActivitySignInBinding(@NonNull LinearLayout rootView, @NonNull View closeButton, @NonNull NestedScrollView scrollView, @NonNull TextView subtitleText, @NonNull TextView countText, @NonNull TextView amountText, @NonNull ProgressBar progressBar, @NonNull TextView rewardText, @NonNull AdapterViewFlipper tickerFlipper, @NonNull RecyclerView dayRecycler, @NonNull View signButton, @NonNull View watchAdButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.scrollView = scrollView;
    this.subtitleText = subtitleText;
    this.countText = countText;
    this.amountText = amountText;
    this.progressBar = progressBar;
    this.rewardText = rewardText;
    this.tickerFlipper = tickerFlipper;
    this.dayRecycler = dayRecycler;
    this.signButton = signButton;
    this.watchAdButton = watchAdButton;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching; addView below attaches only when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.signin_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignInBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break carries the missing id to the code after
    // this block.
    missingId: {
      id = R.id.closeButton;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      id = R.id.scrollView;
      // scrollView must be a NestedScrollView; a view of another class under this id throws
      // ClassCastException.
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }
      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }
      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }
      id = R.id.amountText;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }
      // This lookup, like the others, searches only inside rootView.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.rewardText;
      TextView rewardText = ViewBindings.findChildViewById(rootView, id);
      if (rewardText == null) {
        break missingId;
      }
      id = R.id.tickerFlipper;
      // tickerFlipper must be an AdapterViewFlipper and dayRecycler a RecyclerView; a different
      // class under either id throws ClassCastException.
      AdapterViewFlipper tickerFlipper = ViewBindings.findChildViewById(rootView, id);
      if (tickerFlipper == null) {
        break missingId;
      }
      id = R.id.dayRecycler;
      RecyclerView dayRecycler = ViewBindings.findChildViewById(rootView, id);
      if (dayRecycler == null) {
        break missingId;
      }
      id = R.id.signButton;
      View signButton = ViewBindings.findChildViewById(rootView, id);
      if (signButton == null) {
        break missingId;
      }
      id = R.id.watchAdButton;
      View watchAdButton = ViewBindings.findChildViewById(rootView, id);
      if (watchAdButton == null) {
        break missingId;
      }
      // The root must be a LinearLayout for this cast.
      return new ActivitySignInBinding((LinearLayout) rootView, closeButton, scrollView, subtitleText, countText, amountText, progressBar, rewardText, tickerFlipper, dayRecycler, signButton, watchAdButton);
    }
    // getResourceName converts the failing numeric id into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is StringDecoder.decode's result with that name appended.
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
