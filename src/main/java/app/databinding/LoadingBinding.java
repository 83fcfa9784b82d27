/*
 * Binds the loading_dialog_2 layout: a LinearLayout root with three alpha views, a ProgressBar, a
 * rotate view and a scale view. Callers either inflate the layout through inflate, which hands the
 * new root to bind, or bind an already inflated root directly. bind fetches the six children in a
 * fixed order and builds the binding only when all of them exist.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.util2.StringDecoder;
import neo.android.ctscroge.tjb.R;

public final class LoadingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  @NonNull
  public final View alphaView1;
  @NonNull
  public final View alphaView2;
  @NonNull
  public final View alphaView3;
  @NonNull
  public final ProgressBar progressView;
  @NonNull
  public final View rotateView;
  @NonNull
  public final View scaleView;
  private LoadingBinding(@NonNull LinearLayout rootView, @NonNull View alphaView1, @NonNull View alphaView2, @NonNull View alphaView3, @NonNull ProgressBar progressView, @NonNull View rotateView, @NonNull View scaleView) {
    this.rootView = rootView;
    this.alphaView1 = alphaView1;
    this.alphaView2 = alphaView2;
    this.alphaView3 = alphaView3;
    this.progressView = progressView;
    this.rotateView = rotateView;
    this.scaleView = scaleView;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached; when attachToParent is true the parent is also used by addView, so
    // that combination needs a non-null parent.
    View root = inflater.inflate(R.layout.loading_dialog_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingBinding bind(@NonNull View rootView) {
    int id;
    // Each step overwrites id before its lookup, so on a break id equals the id of the first
    // missing view and the views after it are not searched. Example: if rotateView is absent, the
    // message uses the name of R.id.rotateView and scaleView is skipped.
    missingId: {
      id = R.id.alphaView1;
      View alphaView1 = ViewBindings.findChildViewById(rootView, id);
      if (alphaView1 == null) {
        break missingId;
      }
      id = R.id.alphaView2;
      View alphaView2 = ViewBindings.findChildViewById(rootView, id);
      if (alphaView2 == null) {
        break missingId;
      }
      id = R.id.alphaView3;
      View alphaView3 = ViewBindings.findChildViewById(rootView, id);
      if (alphaView3 == null) {
        break missingId;
      }
      id = R.id.progressView;
      // The lookup is generic, so its result is assigned straight to ProgressBar; a view of
      // another class under this id would throw ClassCastException here.
      ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }
      id = R.id.rotateView;
      View rotateView = ViewBindings.findChildViewById(rootView, id);
      if (rotateView == null) {
        break missingId;
      }
      id = R.id.scaleView;
      View scaleView = ViewBindings.findChildViewById(rootView, id);
      if (scaleView == null) {
        break missingId;
      }
      return new LoadingBinding((LinearLayout) rootView, alphaView1, alphaView2, alphaView3, progressView, rotateView, scaleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
