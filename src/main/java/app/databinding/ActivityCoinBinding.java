/*
 * Wraps the activity_coin layout. inflate builds the tree, and bind looks up twelve views by id in
 * a fixed order, from backButton to adContainer. Each lookup must succeed, and the first that
 * finds nothing ends bind with a NullPointerException naming that resource, so a layout lacking
 * several views reports only the earliest. The finished binding holds every view in a final field,
 * set once by the private constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.util2.StringDecoder;
import neo.android.ctscroge.tjb.R;

public final class ActivityCoinBinding implements ViewBinding {
  /**
   * Unlike the view fields, this one is private; callers get the root only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final ImageView backButton;
  @NonNull
  public final ImageView helpButton;
  @NonNull
  public final TextView openListButton;
  @NonNull
  public final TextView balanceText;
  @NonNull
  public final LinearLayout rewardSection;
  @NonNull
  public final ProgressBar progressBar;
  @NonNull
  public final TextView progressText;
  @NonNull
  public final ImageView refreshButton;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final TextView withdrawPrompt;
  @NonNull
  public final ImageView collectButton;
  @NonNull
  public final FrameLayout adContainer;
  /**
   * Called only by bind, after every view has been found.
   */
  private ActivityCoinBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton, @NonNull ImageView helpButton, @NonNull TextView openListButton, @NonNull TextView balanceText, @NonNull LinearLayout rewardSection, @NonNull ProgressBar progressBar, @NonNull TextView progressText, @NonNull ImageView refreshButton, @NonNull RecyclerView recyclerView, @NonNull TextView withdrawPrompt, @NonNull ImageView collectButton, @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.helpButton = helpButton;
    this.openListButton = openListButton;
    this.balanceText = balanceText;
    this.rewardSection = rewardSection;
    this.progressBar = progressBar;
    this.progressText = progressText;
    this.refreshButton = refreshButton;
    this.recyclerView = recyclerView;
    this.withdrawPrompt = withdrawPrompt;
    this.collectButton = collectButton;
    this.adContainer = adContainer;
  }
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCoinBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCoinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that attaching depends only on attachToParent; parent, when given,
    // still supplies layout params for the root.
    View root = inflater.inflate(R.layout.activity_coin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCoinBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup below assigns id first, so a break carries the failing id out of this block.
    missingId: {
      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }
      id = R.id.helpButton;
      ImageView helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }
      id = R.id.openListButton;
      TextView openListButton = ViewBindings.findChildViewById(rootView, id);
      if (openListButton == null) {
        break missingId;
      }
      id = R.id.balanceText;
      TextView balanceText = ViewBindings.findChildViewById(rootView, id);
      if (balanceText == null) {
        break missingId;
      }
      id = R.id.rewardSection;
      // Typed lookups such as this LinearLayout one throw ClassCastException if the view with that
      // id is of another class.
      LinearLayout rewardSection = ViewBindings.findChildViewById(rootView, id);
      if (rewardSection == null) {
        break missingId;
      }
      // Lookups search only inside rootView, so ids shared with other layouts, such as
      // progressBar, do not interfere.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.progressText;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }
      id = R.id.refreshButton;
      ImageView refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.withdrawPrompt;
      TextView withdrawPrompt = ViewBindings.findChildViewById(rootView, id);
      if (withdrawPrompt == null) {
        break missingId;
      }
      id = R.id.collectButton;
      ImageView collectButton = ViewBindings.findChildViewById(rootView, id);
      if (collectButton == null) {
        break missingId;
      }
      id = R.id.adContainer;
      // adContainer is checked last, so it is named only when every other view was found.
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }
      // The layout's root must be a ConstraintLayout for this cast to pass.
      return new ActivityCoinBinding((ConstraintLayout) rootView, backButton, helpButton, openListButton, balanceText, rewardSection, progressBar, progressText, refreshButton, recyclerView, withdrawPrompt, collectButton, adContainer);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is StringDecoder.decode's result followed by that name.
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
