/*
 * Binds a loading layout made of a ConstraintLayout root holding one Lottie animation view.
 * inflate creates the layout from the app's resources and passes it to bind, which finds the
 * animation view by id and throws if it is absent.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.luck.picture.lib.R;

public final class LoadingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView loadingView;

  public LoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView loadingView) {
    this.rootView = rootView;
    this.loadingView = loadingView;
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
  public static LoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout id is taken from the app's R class, while the child id in bind comes from the
    // imported picture library R class.
    View root = inflater.inflate(neo.android.ctscroge.tjb.R.layout.Aa473aaaA0a, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, a null result can only mean this id is missing, and the exception
      // below names it.
      id = R.id.DdDd4ddd858;
      LottieAnimationView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new LoadingBinding((ConstraintLayout) rootView, loadingView);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    String missingId = app.util2.StringDecoder.decode("", "").concat(resourceName);
    throw new NullPointerException(missingId);
  }
}
