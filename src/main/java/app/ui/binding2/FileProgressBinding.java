package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.util2.StringDecoder;
import app.widget3.SpinnerView;
import neo.android.ctscroge.tjb.R;

/**
 * A view binding class for the view {@code Fmmm774Fm6m}.
 */
@SuppressWarnings({"unused", "JavadocReference"})
public final class FileProgressBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFinish;

  @NonNull
  public final LinearLayout layoutFileList;

  @NonNull
  public final SpinnerView loading;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvType;

  public FileProgressBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivFinish,
      @NonNull LinearLayout layoutFileList, @NonNull SpinnerView loading,
      @NonNull TextView tvProgress, @NonNull TextView tvSize, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.ivFinish = ivFinish;
    this.layoutFileList = layoutFileList;
    this.loading = loading;
    this.tvProgress = tvProgress;
    this.tvSize = tvSize;
    this.tvType = tvType;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  /**
   * Returns the root view.
   *
   * @return The root view.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the view without attaching it to a parent.
   *
   * @param inflater The LayoutInflater used to inflate the XML resource.
   * @return The newly created binding instance.
   */
  @NonNull
  public static FileProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAttached(inflater, null, false);
  }

  /**
   * Inflates the view and optionally adds it to the parent.
   *
   * @param inflater The LayoutInflater used to inflate the XML resource.
   * @param parent The parent to which the newly-created view will be added.
   * @param attachToParent Whether the inflated hierarchy should be attached to the parent.
   * @return The newly created binding instance.
   */
  @NonNull
  public static FileProgressBinding inflateAttached(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.Fmmm774Fm6m, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the views.
   *
   * @param rootView The root view of the layout.
   * @return The newly created binding instance.
   */
  @NonNull
  public static FileProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.Aaa0aaA277a;
      ImageView ivFinish = ViewBindings.findChildViewById(rootView, id);
      if (ivFinish == null) {
        break missingId;
      }

      id = R.id.BBx993xxxx6;
      LinearLayout layoutFileList = ViewBindings.findChildViewById(rootView, id);
      if (layoutFileList == null) {
        break missingId;
      }

      id = com.luck.picture.lib.R.id.DdDd4ddd858;
      SpinnerView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.Cb496b6Cbbb;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.Cbb2bC406bb;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.II2qqqqq314;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      return new FileProgressBinding((ConstraintLayout) rootView, ivFinish, layoutFileList,
          loading, tvProgress, tvSize, tvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("",
        "").concat(missingId));
  }
}
