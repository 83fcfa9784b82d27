/*
 * Holds typed references to five children of a ConstraintLayout root: a FrameLayout, a
 * MainTabView, an EdgeSnapImageView, a plain View and a ViewPager2. inflate creates the layout and
 * passes it to bind. bind finds each child by id in a fixed order and stops at the first one that
 * is missing, throwing with that id's resource name. Otherwise it builds an instance whose fields
 * are set once and never reassigned.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.tab.MainTabView;
import app.util2.StringDecoder;
import app.interstitial.EdgeSnapImageView;

import neo.android.ctscroge.tjb.R;

public final class MainActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flHomeGuideRoot;

  @NonNull
  public final MainTabView tabMain;

  @NonNull
  public final EdgeSnapImageView tvMainCustomerService;

  @NonNull
  public final View vTabMainMask;

  @NonNull
  public final ViewPager2 vpMain;

  public MainActivityBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flHomeGuideRoot,
      @NonNull MainTabView tabMain, @NonNull EdgeSnapImageView tvMainCustomerService,
      @NonNull View vTabMainMask, @NonNull ViewPager2 vpMain) {
    this.rootView = rootView;
    this.flHomeGuideRoot = flHomeGuideRoot;
    this.tabMain = tabMain;
    this.tvMainCustomerService = tvMainCustomerService;
    this.vTabMainMask = vTabMainMask;
    this.vpMain = vpMain;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  /**
   * Returns the same object as getRootLayout, typed as View to satisfy the ViewBinding interface.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets it supply layout parameters without adding the
    // view. The addView below then attaches it only when asked, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.A2aaaa68aA, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    int id;
    // In this labeled block, each failed lookup breaks out with id left at that lookup's value.
    // Traced: if the first three views are found but R.id.IIq6qqq859q is not, id stays
    // R.id.IIq6qqq859q, and its resource name goes into the exception.
    missingId: {
      id = R.id.AAa608aaaa4;
      FrameLayout flHomeGuideRoot = ViewBindings.findChildViewById(rootView, id);
      if (flHomeGuideRoot == null) {
        break missingId;
      }

      id = R.id.Bxxxx4596xB;
      MainTabView tabMain = ViewBindings.findChildViewById(rootView, id);
      if (tabMain == null) {
        break missingId;
      }

      id = R.id.CC32bbb2bb;
      EdgeSnapImageView tvMainCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (tvMainCustomerService == null) {
        break missingId;
      }

      id = R.id.IIq6qqq859q;
      View vTabMainMask = ViewBindings.findChildViewById(rootView, id);
      if (vTabMainMask == null) {
        break missingId;
      }

      id = R.id.IIqq6223qqq;
      ViewPager2 vpMain = ViewBindings.findChildViewById(rootView, id);
      if (vpMain == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a ConstraintLayout.
      return new MainActivityBinding((ConstraintLayout) rootView, flHomeGuideRoot, tabMain,
          tvMainCustomerService, vTabMainMask, vpMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
