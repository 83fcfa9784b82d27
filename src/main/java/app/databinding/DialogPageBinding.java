/*
 * Binds R.layout.web_page, a ConstraintLayout root holding a PageTitleBar, a FrameLayout and an
 * InterstitialAdView. bind looks up title_bar, fragment_container and interstitial_view in that
 * order. It exposes the ad view under two field names, interstitialView and webView, which always
 * refer to the same object. Both inflate overloads end in bind, so a missing or mistyped view
 * fails at binding time rather than later.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.interstitial.InterstitialAdView;
import app.util2.StringDecoder;
import app.webview.PageTitleBar;
import neo.android.ctscroge.tjb.R;

/** The web screens' layout (BrowserActivity, WebViewActivity, WebViewActivity2): a title bar over the page, and an ad's place. */
public final class DialogPageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;
  /**
   * Found under R.id.title_bar; it must be a PageTitleBar or the lookup assignment throws
   * ClassCastException.
   */
  @NonNull
  public final PageTitleBar titleBar;
  /** The web page fragment's place (R.id.fragment_container). */
  @NonNull
  public final FrameLayout fragmentContainer;
  /** The screen's idle-time ad (WebViewActivity names it interstitialView, WebViewActivity2 webView). */
  @NonNull
  public final InterstitialAdView interstitialView;
  /**
   * Same instance as interstitialView; no separate lookup backs it.
   */
  @NonNull
  public final InterstitialAdView webView;

  private DialogPageBinding(@NonNull ConstraintLayout rootView, @NonNull PageTitleBar titleBar,
      @NonNull FrameLayout fragmentContainer, @NonNull InterstitialAdView interstitialView) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.fragmentContainer = fragmentContainer;
    this.interstitialView = interstitialView;
    // Both fields take the one lookup result, so any change made through either name is seen
    // through the other.
    this.webView = interstitialView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated detached; addView below attaches it only on request and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.web_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title_bar;
      PageTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }
      // One id serves both ad fields, so the layout needs only this element for them.
      id = R.id.interstitial_view;
      InterstitialAdView interstitialView = ViewBindings.findChildViewById(rootView, id);
      if (interstitialView == null) {
        break missingId;
      }
      // The root is cast to ConstraintLayout; any other root type throws ClassCastException here.
      return new DialogPageBinding((ConstraintLayout) rootView, titleBar, fragmentContainer, interstitialView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
