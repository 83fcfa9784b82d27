/*
 * Binds R.layout.measure_home: a LinearLayout root holding a FrameLayout for the content, the
 * RecyclerView of tools, a TextView used as the action button and a FrameLayout for the banner.
 * inflate creates the tree and calls bind, which finds the four children in a fixed order and
 * stops at the first missing one. A binding exists only when all four were found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.util2.StringDecoder;
import neo.android.ctscroge.tjb.R;

/** The measure tab (com.velladex.ui_measure.MeasureFragment): the tool list, its records button and banner. */
public final class ViewVisibility implements ViewBinding {
  /**
   * Private, unlike the child views, so callers reach the root only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Despite the field name, this holds the FrameLayout with id measure_content, not a ScrollView.
   */
  @NonNull
  public final FrameLayout scrollView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView actionButton;

  @NonNull
  public final FrameLayout bannerContainer;

  private ViewVisibility(@NonNull LinearLayout rootView, @NonNull FrameLayout scrollView, @NonNull RecyclerView recyclerView, @NonNull TextView actionButton, @NonNull FrameLayout bannerContainer) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.recyclerView = recyclerView;
    this.actionButton = actionButton;
    this.bannerContainer = bannerContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVisibility inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVisibility inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the inflated root itself comes back for bind, while the parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.measure_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVisibility bind(@NonNull View rootView) {
    // Lookups run content, recycler, action, banner. If two are missing, the exception names only
    // the first in this order; with content and banner both absent, it names measure_content.
    int id;
    missingId: {
      id = R.id.measure_content;
      FrameLayout scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.measure_recycler;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.measure_action;
      TextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.measure_banner;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      return new ViewVisibility((LinearLayout) rootView, scrollView, recyclerView, actionButton, bannerContainer);
    }
    // Reached only through a break, with id set to the child whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
