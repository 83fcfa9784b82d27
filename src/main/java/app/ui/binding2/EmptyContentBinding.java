/*
 * Binds a layout whose root is a ConstraintLayout and that exposes no child views, so inflate and
 * bind only wrap the root itself.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import neo.android.ctscroge.tjb.R;

public final class EmptyContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public EmptyContentBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added by hand only when attachToParent is true, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.Aa0aaAa173a, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyContentBinding bind(@NonNull View rootView) {
    // No children are looked up here. The only checks are this null test, which throws with a
    // decoded message, and the cast below to ConstraintLayout.
    if (rootView == null) {
      throw new NullPointerException(app.util2.StringDecoder.decode("", ""));
    }
    return new EmptyContentBinding((ConstraintLayout) rootView);
  }
}
