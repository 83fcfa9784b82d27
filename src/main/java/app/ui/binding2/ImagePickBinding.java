/*
 * Maps a layout whose ConstraintLayout root holds an image RecyclerView, an included toolbar and a
 * confirm TextView. It looks up the same three ids as ImageGridBinding and ImageSelectBinding2,
 * but it inflates R.layout.A867aaa6aAa and needs a ConstraintLayout root. A tree accepted by those
 * classes' bind methods, whose roots are LinearLayouts, would therefore fail the cast here. Every
 * factory path ends in bind, which constructs the binding only after all lookups succeed.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.util2.StringDecoder;
import neo.android.ctscroge.tjb.R;

public final class ImagePickBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView imageList;

  @NonNull
  public final ToolBarBinding toolbar;

  @NonNull
  public final TextView confirmText;

  public ImagePickBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvImg,
      @NonNull ToolBarBinding toolbar, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.imageList = rvImg;
    this.toolbar = toolbar;
    this.confirmText = tvConfirm;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static ImagePickBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree, so the caller must add getRoot to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImagePickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.A867aaa6aAa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImagePickBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.Bxxx4x724xB;
      RecyclerView rvImg = ViewBindings.findChildViewById(rootView, R.id.Bxxx4x724xB);
      if (rvImg == null) {
        break missingId;
      }

      id = R.id.Bxxxxx4000B;
      View toolbar = ViewBindings.findChildViewById(rootView, R.id.Bxxxxx4000B);
      if (toolbar == null) {
        break missingId;
      }
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      id = R.id.C2bb409bbCb;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, R.id.C2bb409bbCb);
      if (tvConfirm == null) {
        break missingId;
      }

      // Reached only when all three lookups found a view; the cast needs a ConstraintLayout root.
      return new ImagePickBinding((ConstraintLayout) rootView, rvImg, binding_toolbar, tvConfirm);
    }
    // The exception is a NullPointerException whose message ends with the resource name of the
    // failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("",
        "").concat(missingId));
  }
}
