/*
 * Wraps the blocking_dialog layout, with only its FrameLayout root and no child views. Both
 * inflate overloads end in bind, which casts the root and looks nothing up, so it cannot fail for
 * a missing view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import neo.android.ctscroge.tjb.R;

/** A dialog that only blocks input while it shows (app.animation2.BlockingDialogFragment). */
public final class BlockingDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private BlockingDialogBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockingDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToParent true, a null parent makes the addView call below throw. With false, the
    // caller must add the root itself.
    View root = inflater.inflate(R.layout.blocking_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockingDialogBinding bind(@NonNull View rootView) {
    return new BlockingDialogBinding((FrameLayout) rootView);
  }
}
