/*
 * Binds the signin_timed_dialog layout, a FrameLayout root holding two Lottie animation views,
 * into one object with typed fields. inflate builds the view tree and passes it to bind. bind
 * looks up both children by id and either returns the filled binding or throws, naming the first
 * id it could not find. Callers keep the returned instance, reach the views through its fields,
 * and use getRoot for the view to show.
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

public final class TimedDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;
  @NonNull
  public final LottieAnimationView animationView;
  @NonNull
  public final LottieAnimationView checkView;
  private TimedDialogBinding(@NonNull FrameLayout rootView, @NonNull LottieAnimationView animationView, @NonNull LottieAnimationView checkView) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.checkView = checkView;
  }
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimedDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimedDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false but a non-null parent lets LayoutInflater build layout params
    // from the parent. The view is then added by hand only when asked, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.signin_timed_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimedDialogBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried, so after a break it names the view that was missing. If
    // animationView is absent, the checkView lookup never runs.
    missingId: {
      id = R.id.animationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }
      id = R.id.checkView;
      LottieAnimationView checkView = ViewBindings.findChildViewById(rootView, id);
      if (checkView == null) {
        break missingId;
      }
      // The cast requires the root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new TimedDialogBinding((FrameLayout) rootView, animationView, checkView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
