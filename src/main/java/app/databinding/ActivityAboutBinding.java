/*
 * Wraps the about layout. inflate builds it without a parent, and bind finds the title bar, icon,
 * name, version, description and the two link views by id, in that order. The first view not found
 * ends the search with a NullPointerException naming its resource. All fields are final and are
 * set once by the private constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.util2.StringDecoder;
import app.webview.PageTitleBar;
import neo.android.ctscroge.tjb.R;

/** The about screen (AboutActivity): icon, name, version, copyright and the agreement and policy links. */
public final class ActivityAboutBinding implements ViewBinding {
  /**
   * Public here, so callers may reach the root directly as well as through getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;
  @NonNull
  public final PageTitleBar titleBar;
  @NonNull
  public final ImageView appIcon;
  @NonNull
  public final TextView appName;
  @NonNull
  public final TextView appVersion;
  @NonNull
  public final TextView appDescription;
  @NonNull
  public final TextView userAgreementView;
  @NonNull
  public final TextView privacyPolicyView;

  private ActivityAboutBinding(@NonNull ConstraintLayout rootView, @NonNull PageTitleBar titleBar,
      @NonNull ImageView appIcon, @NonNull TextView appName, @NonNull TextView appVersion,
      @NonNull TextView appDescription, @NonNull TextView userAgreementView, @NonNull TextView privacyPolicyView) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.appIcon = appIcon;
    this.appName = appName;
    this.appVersion = appVersion;
    this.appDescription = appDescription;
    this.userAgreementView = userAgreementView;
    this.privacyPolicyView = privacyPolicyView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Only this single-argument form exists; with a null parent, the root's layout_ attributes are
    // not turned into layout params.
    return bind(inflater.inflate(R.layout.about, null, false));
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id holding the view that was not found, so the lines after the block
    // report exactly that one.
    missingId: {
      id = R.id.title_bar;
      // findChildViewById is generic, so a view of another class under title_bar fails here with
      // ClassCastException rather than returning null.
      PageTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      id = R.id.about_icon;
      ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }
      id = R.id.about_name;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }
      id = R.id.about_version;
      TextView appVersion = ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }
      id = R.id.about_description;
      TextView appDescription = ViewBindings.findChildViewById(rootView, id);
      if (appDescription == null) {
        break missingId;
      }
      id = R.id.about_user_agreement;
      TextView userAgreementView = ViewBindings.findChildViewById(rootView, id);
      if (userAgreementView == null) {
        break missingId;
      }
      id = R.id.about_privacy_policy;
      TextView privacyPolicyView = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyView == null) {
        break missingId;
      }
      // Requires the layout's root to be a ConstraintLayout.
      return new ActivityAboutBinding((ConstraintLayout) rootView, titleBar, appIcon, appName, appVersion,
          appDescription, userAgreementView, privacyPolicyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins StringDecoder.decode's result with the missing resource name; for example,
    // it ends in about_version when that view is absent.
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
