/*
 * Wraps the guide_constraint_row layout as a ViewBinding that holds only its root, since no child
 * views are looked up.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import neo.android.ctscroge.tjb.R;

/** The withdraw screen's list guide tip (app.ads3.ConstraintRowItem): a plain tip view. */
public final class ConstraintRowBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ConstraintRowBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstraintRowBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated with no parent and no bind step, so no id checks run and the root may
    // be any View type.
    return new ConstraintRowBinding(inflater.inflate(R.layout.guide_constraint_row, null, false));
  }
}
