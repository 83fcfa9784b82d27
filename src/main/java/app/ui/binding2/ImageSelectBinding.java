/*
 * Binds one inflated screen made of a LinearLayout root, a RecyclerView, a toolbar child wrapped
 * in its own ToolBarBinding, and a TextView, and exposes them as final fields. Callers reach it
 * through inflate, which inflates the layout and hands the root to bind, or by calling bind on an
 * existing view. bind looks up each child by id and wraps the toolbar view in a ToolBarBinding. It
 * then either returns a complete instance or throws, naming the first id it could not find.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.util2.StringDecoder;

import neo.android.ctscroge.tjb.R;

public final class ImageSelectBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvImg;

  @NonNull
  public final ToolBarBinding toolbar;

  @NonNull
  public final TextView tvConfirm;

  public ImageSelectBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvImg, @NonNull ToolBarBinding toolbar,
      @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.rvImg = rvImg;
    this.toolbar = toolbar;
    this.tvConfirm = tvConfirm;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout parameters and the view is
    // attached by the addView below. When attachToParent is true, parent must be non-null, or
    // addView throws.
    View root = inflater.inflate(R.layout.A4a483aaaaA, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageSelectBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it still holds the id that failed. For
    // example, if the toolbar view is absent, id is R.id.Bxxxxx4000B when the block exits.
    missingId: {
      id = R.id.Bxxx4x724xB;
      RecyclerView rvImg = ViewBindings.findChildViewById(rootView, id);
      if (rvImg == null) {
        break missingId;
      }

      id = R.id.Bxxxxx4000B;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolBarBinding toolBarBinding = ToolBarBinding.bind(toolbar);

      id = R.id.C2bb409bbCb;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      return new ImageSelectBinding((LinearLayout) rootView, rvImg, toolBarBinding, tvConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
