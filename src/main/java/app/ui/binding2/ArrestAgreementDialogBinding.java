/*
 * Wraps the views of an arrest agreement dialog layout in final typed fields: agree and disagree
 * buttons, a Lottie animation view, and content and title text views. Callers either inflate the
 * layout, which forwards the new root to bind, or call bind directly on a root that is already
 * inflated. bind searches for each child id in turn and returns a binding only when all five
 * exist; otherwise it throws, naming the first one that is absent.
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

import com.airbnb.lottie.LottieAnimationView;

import neo.android.ctscroge.tjb.R;

public final class ArrestAgreementDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView agreeButton;

  @NonNull
  public final AppCompatTextView disagreeButton;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final AppCompatTextView contentText;

  @NonNull
  public final AppCompatTextView titleText;

  public ArrestAgreementDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView agreeButton, @NonNull AppCompatTextView disagreeButton,
      @NonNull LottieAnimationView lottieView, @NonNull AppCompatTextView contentText,
      @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.agreeButton = agreeButton;
    this.disagreeButton = disagreeButton;
    this.lottieView = lottieView;
    this.contentText = contentText;
    this.titleText = titleText;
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
  public static ArrestAgreementDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller must add the returned root to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArrestAgreementDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; when it is true the parent must be non-null,
    // because addView below is called on it without a check.
    View root = inflater.inflate(R.layout.Aa459aaaAa4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArrestAgreementDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Assigning id ahead of every lookup keeps it equal to the missing child's id when a null
      // result breaks out.
      id = R.id.A170aaAaaa;
      AppCompatTextView agreeButton = ViewBindings.findChildViewById(rootView, id);
      if (agreeButton == null) {
        break missingId;
      }

      id = R.id.A173aaa6Aaa;
      AppCompatTextView disagreeButton = ViewBindings.findChildViewById(rootView, id);
      if (disagreeButton == null) {
        break missingId;
      }

      id = R.id.Bxx2xxBx81;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.C1Cbb79bbb;
      AppCompatTextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.C1bbb540bbC;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ArrestAgreementDialogBinding((ConstraintLayout) rootView, agreeButton,
          disagreeButton, lottieView, contentText, titleText);
    }
    // The message built here names the failing resource. For example, if only the disagree
    // button's lookup returned null, that id's resource name is reported.
    String resourceName = rootView.getResources().getResourceName(id);
    String missingId = app.util2.StringDecoder.decode("", "").concat(resourceName);
    throw new NullPointerException(missingId);
  }
}
