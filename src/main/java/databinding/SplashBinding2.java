/*
 * Turns the ad_page layout into a binding. inflate creates the tree detached and passes it to
 * bind, which finds six views by id under a ConstraintLayout root and builds the binding only when
 * all are present. The four text views are looked up by ids whose names differ from the field
 * names, so the pairing of fields to ids exists only in bind. A missing id stops bind with a
 * NullPointerException that names it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.util2.StringDecoder;
import app.webview.PageTitleBar;
import neo.android.ctscroge.tjb.R;

/** The ad page's layout (app.about.SplashActivity): title bar, its four buttons and the ad's place. */
public final class SplashBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;
  /**
   * A PageTitleBar from app.webview; the lookup result is cast to that class when it is assigned
   * in bind.
   */
  @NonNull
  public final PageTitleBar titleBar;
  @NonNull
  public final TextView closeButton;
  @NonNull
  public final TextView pageButton;
  @NonNull
  public final TextView skipButton;
  @NonNull
  public final TextView settingsButton;
  @NonNull
  public final FrameLayout adContainer;

  private SplashBinding2(@NonNull ConstraintLayout rootView, @NonNull PageTitleBar titleBar,
      @NonNull TextView closeButton, @NonNull TextView pageButton, @NonNull TextView skipButton,
      @NonNull TextView settingsButton, @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.closeButton = closeButton;
    this.pageButton = pageButton;
    this.skipButton = skipButton;
    this.settingsButton = settingsButton;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashBinding2 inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's own layout_* attributes produce no LayoutParams; the
    // caller sets those when it adds the root to a container.
    View root = inflater.inflate(R.layout.ad_page, null, false);
    return bind(root);
  }

  @NonNull
  public static SplashBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title_bar;
      PageTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Fields and ids pair up as closeButton to ad_page_close, pageButton to ad_page_open,
      // skipButton to ad_page_skip and settingsButton to ad_page_settings. Renaming an id means
      // changing it here.
      id = R.id.ad_page_close;
      TextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      id = R.id.ad_page_open;
      TextView pageButton = ViewBindings.findChildViewById(rootView, id);
      if (pageButton == null) {
        break missingId;
      }
      id = R.id.ad_page_skip;
      TextView skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }
      id = R.id.ad_page_settings;
      TextView settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }
      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }
      // The ConstraintLayout cast is done only after all six lookups succeed, so a wrong root
      // class surfaces here as ClassCastException.
      return new SplashBinding2((ConstraintLayout) rootView, titleBar, closeButton, pageButton, skipButton,
          settingsButton, adContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
