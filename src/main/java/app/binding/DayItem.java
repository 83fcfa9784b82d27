/*
 * Inflates the measure_onboarding layout and binds its ViewPager, from androidx.viewpager rather
 * than ViewPager2, under a FrameLayout root. inflate and inflateWithParent perform identical steps
 * and both return bind's result, which throws a NullPointerException naming measure_pager if that
 * view is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import app.util2.StringDecoder;
import neo.android.ctscroge.tjb.R;

/** The height measurement's how-to pages (app.dialogs.OnboardingDialogFragment). */
public final class DayItem implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewPager pages;

  private DayItem(@NonNull FrameLayout rootView, @NonNull ViewPager pages) {
    this.rootView = rootView;
    this.pages = pages;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DayItem inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DayItem inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so the layout root is returned; parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.measure_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DayItem inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Same sequence as the three-argument inflate, with the same requirement on parent.
    View root = inflater.inflate(R.layout.measure_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DayItem bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.measure_pager;
      // A ViewPager2 at this id would fail with ClassCastException, since the assignment fixes the
      // type to ViewPager.
      ViewPager pages = ViewBindings.findChildViewById(rootView, id);
      if (pages == null) {
        break missingId;
      }

      return new DayItem((FrameLayout) rootView, pages);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
