/*
 * Gives typed access to the views of the splash_dialog layout: inflate builds the layout and
 * passes its root to bind, which looks up each child by id once and keeps the result in a final
 * field. Callers then read the fields instead of searching the view tree again. The root must be a
 * LinearLayout that holds all six ids, and bind throws, naming the id, when one of them is absent.
 */
package app.splash;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.util2.StringDecoder;
import com.airbnb.lottie.LottieAnimationView;
import neo.android.ctscroge.tjb.R;

/**
 * Holds view references only and keeps no other state, so an instance lives as long as the tree it
 * was bound to.
 */
public final class SplashBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  @NonNull
  public final View backButton;
  @NonNull
  public final FrameLayout bannerContainer;
  @NonNull
  public final View closeButton;
  @NonNull
  public final LottieAnimationView progressView;
  @NonNull
  public final FrameLayout rootLayout;
  @NonNull
  public final TextView valueText;
  /**
   * The constructor is private, so every instance comes from bind, which has already checked each
   * view.
   */
  private SplashBinding(@NonNull LinearLayout rootView, @NonNull View backButton, @NonNull FrameLayout bannerContainer, @NonNull View closeButton, @NonNull LottieAnimationView progressView, @NonNull FrameLayout rootLayout, @NonNull TextView valueText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.bannerContainer = bannerContainer;
    this.closeButton = closeButton;
    this.progressView = progressView;
    this.rootLayout = rootLayout;
    this.valueText = valueText;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true. The parent only shapes the layout
    // params, and the view is added by hand below so that bind gets the inflated root rather than
    // the parent.
    View root = inflater.inflate(R.layout.splash_dialog, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, which needs parent to be non-null here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a lookup fails and the block is left, id still names
    // the view that was not found.
    int id;
    // A break skips the return and goes to the throw; reaching the return needs all six lookups to
    // succeed. Example: with closeButton absent, the first two lookups pass, id becomes
    // R.id.closeButton, the break fires and the error names that id.
    missingId: {
      id = R.id.backButton;
      View backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }
      id = R.id.bannerContainer;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }
      id = R.id.closeButton;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      id = R.id.progressView;
      LottieAnimationView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }
      id = R.id.rootLayout;
      FrameLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }
      id = R.id.valueText;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }
      // The cast needs the root itself to be a LinearLayout; any other root fails here with
      // ClassCastException.
      return new SplashBinding((LinearLayout) rootView, backButton, bannerContainer, closeButton, progressView, rootLayout, valueText);
    }
    // Turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
