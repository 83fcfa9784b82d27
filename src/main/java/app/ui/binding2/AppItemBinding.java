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
 * A view binding class for the view {@code FmmmFmm4475}.
 */
@SuppressWarnings({"unused", "JavadocReference"})
public final class AppItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cb;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final TextView tvAppName;

  public AppItemBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cb,
      @NonNull ImageView ivImg, @NonNull TextView tvAppName) {
    this.rootView = rootView;
    this.cb = cb;
    this.ivImg = ivImg;
    this.tvAppName = tvAppName;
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
  public static AppItemBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static AppItemBinding inflateAttached(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.FmmmFmm4475, parent, false);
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
  public static AppItemBinding bind(@NonNull View rootView) {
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

      id = net.pritavel.lsjshouj.R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      return new AppItemBinding((ConstraintLayout) rootView, cb, ivImg, tvAppName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("",
        "").concat(missingId));
  }
}
