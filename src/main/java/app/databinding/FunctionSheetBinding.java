/*
 * Binds the function_sheet layout, whose FrameLayout root holds a Lottie LottieAnimationView with
 * id function_sheet_animation. The no-parent inflate overload delegates to the three-argument one,
 * and bind either wraps both views or throws NullPointerException carrying the missing resource's
 * name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.util2.StringDecoder;
import com.airbnb.lottie.LottieAnimationView;
import neo.android.ctscroge.tjb.R;

/** The full-screen animation sheet (app.ad.FunctionSheetFragment). */
public final class FunctionSheetBinding implements ViewBinding {
  /**
   * Kept private; callers get the root through getRoot(), which returns this same FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  private FunctionSheetBinding(@NonNull FrameLayout rootView, @NonNull LottieAnimationView animationView) {
    this.rootView = rootView;
    this.animationView = animationView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FunctionSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FunctionSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.function_sheet, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FunctionSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.function_sheet_animation;
      // findChildViewById infers the LottieAnimationView type from the assignment, so a view of
      // another type under this id fails with ClassCastException rather than returning null.
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      return new FunctionSheetBinding((FrameLayout) rootView, animationView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
