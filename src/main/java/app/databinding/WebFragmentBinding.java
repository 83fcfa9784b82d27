/*
 * Binds the web_fragment layout: a FrameLayout root with two FrameLayout children found by
 * web_container and web_error. Each child is exposed under two field names: webContainer and
 * container share one view, and frameLayout and layout share the other, so code using either name
 * sees the same objects. Only the three-argument inflate exists. bind checks web_container first
 * and throws, naming the first missing id.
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
import neo.android.ctscroge.tjb.R;

/** The web page fragments' layout (WebFragment and WebPageFragment name its two views differently). */
public final class WebFragmentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;
  /** Where the WebView goes. */
  @NonNull
  public final FrameLayout webContainer;
  /**
   * Same object as webContainer, assigned in the constructor.
   */
  @NonNull
  public final FrameLayout container;
  /** Shown while the page failed to load. */
  @NonNull
  public final FrameLayout frameLayout;
  /**
   * Same object as frameLayout, assigned in the constructor.
   */
  @NonNull
  public final FrameLayout layout;

  private WebFragmentBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout webContainer,
      @NonNull FrameLayout frameLayout) {
    this.rootView = rootView;
    this.webContainer = webContainer;
    this.container = webContainer;
    this.frameLayout = frameLayout;
    this.layout = frameLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params only; attachment happens below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.web_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.web_container;
      FrameLayout webContainer = ViewBindings.findChildViewById(rootView, id);
      if (webContainer == null) {
        break missingId;
      }
      id = R.id.web_error;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }
      // Only two views are looked up, yet the binding ends up with four child fields through the
      // aliasing in the constructor.
      return new WebFragmentBinding((FrameLayout) rootView, webContainer, frameLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
