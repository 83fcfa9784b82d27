package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.util2.StringDecoder;
import neo.android.ctscroge.tjb.R;

/**
 * A view binding class for the view {@code G0tttG907tt}.
 */
@SuppressWarnings({"unused", "JavadocReference"})
public final class FileItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cb;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvTime;

  public FileItemBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cb,
      @NonNull ImageView ivImg, @NonNull TextView tvFileName, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.cb = cb;
    this.ivImg = ivImg;
    this.tvFileName = tvFileName;
    this.tvTime = tvTime;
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
  public static FileItemBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static FileItemBinding inflateAttached(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.G0tttG907tt, parent, false);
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
  public static FileItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.A4Aaa277aaa;
      CheckBox cb = ViewBindings.findChildViewById(rootView, id);
      if (cb == null) {
        break missingId;
      }

      id = R.id.Aaa8151aaaA;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.C440Cbbb6bb;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.HggggH1736g;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new FileItemBinding((ConstraintLayout) rootView, cb, ivImg, tvFileName, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("",
        "").concat(missingId));
  }
}
