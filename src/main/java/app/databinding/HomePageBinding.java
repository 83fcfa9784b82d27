/*
 * Wraps the home_page layout's FrameLayout root and nothing else; bind does no child lookups, so
 * it cannot throw for a missing view, only ClassCastException when the given root is not a
 * FrameLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import neo.android.ctscroge.tjb.R;

public final class HomePageBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;
  private HomePageBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomePageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // There is no parentless overload; pass null as parent to inflate detached.
    View root = inflater.inflate(R.layout.home_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomePageBinding bind(@NonNull View rootView) {
    return new HomePageBinding((FrameLayout) rootView);
  }
}
