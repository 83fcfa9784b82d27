/*
 * Exposes the ConstraintLayout root of a small layout and its two text children: a
 * CenteredLineTextView title and an AppCompatTextView body. inflate builds the view tree and
 * passes it to bind. bind finds the title first and the body second, and throws on the first one
 * missing.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.interstitial.CenteredLineTextView;
import app.util2.StringDecoder;
import neo.android.ctscroge.tjb.R;

public final class PermissionHintBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CenteredLineTextView titleView;

  @NonNull
  public final AppCompatTextView hintText;

  /**
   * The title comes before the body, and bind passes them in that order.
   */
  public PermissionHintBinding(@NonNull ConstraintLayout rootView,
      @NonNull CenteredLineTextView tvPermissionHinTitle,
      @NonNull AppCompatTextView tvPermissionHintContent) {
    this.rootLayout = rootView;
    this.titleView = tvPermissionHinTitle;
    this.hintText = tvPermissionHintContent;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static PermissionHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if non-null, only supplies layout params. Attaching is the separate addView step,
    // which requires a parent when attachToParent is true.
    View root = inflater.inflate(R.layout.AaA2a283aaa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionHintBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.CCbbbbb7081;
      // The lookup result is cast to CenteredLineTextView at this assignment. A different view
      // type under this id throws ClassCastException instead of breaking out.
      CenteredLineTextView tvPermissionHintTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionHintTitle == null) {
        break missingId;
      }

      id = R.id.Cb242bCb1bb;
      AppCompatTextView tvPermissionHintContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionHintContent == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      return new PermissionHintBinding((ConstraintLayout) rootView, tvPermissionHintTitle,
          tvPermissionHintContent);
    }
    // The message ends with the resource name of the first view that was not found.
    String missingId = StringDecoder.decode("", "").concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}
