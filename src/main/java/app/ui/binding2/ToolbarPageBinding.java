/*
 * Binds a layout whose root is a LinearLayout holding an ImageView and a toolbar view, which gets
 * its own nested ToolBarBinding. bind finds the image, casts the root, then finds the toolbar view
 * and binds it. The root object fills both rootLayout and contentLayout.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.util2.StringDecoder;
import neo.android.ctscroge.tjb.R;

public final class ToolbarPageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView finishImage;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ToolBarBinding toolbarView;

  /**
   * bind passes the same object for rootView and root, so both fields end up pointing at the
   * layout's root.
   */
  public ToolbarPageBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivFinish,
      @NonNull LinearLayout root, @NonNull ToolBarBinding toolBar) {
    this.rootLayout = rootView;
    this.finishImage = ivFinish;
    this.contentLayout = root;
    this.toolbarView = toolBar;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ToolbarPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.Aa6aaa215aA, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.Aaa0aaA277a;
      ImageView ivFinish = ViewBindings.findChildViewById(rootView, id);
      if (ivFinish == null) {
        break missingId;
      }

      // The cast comes before the toolbar lookup, so a root that is not a LinearLayout throws
      // ClassCastException even if the toolbar is present.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.Bxxxx804Bx0;
      // Fetched as a plain View because its children are bound by ToolBarBinding.bind rather than
      // here.
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      ToolBarBinding toolBar = ToolBarBinding.bind(toolbarView);

      return new ToolbarPageBinding(root, ivFinish, root, toolBar);
    }
    // The message ends with the resource name of the first view that was not found.
    String missingId = StringDecoder.decode("", "").concat(rootView.getResources().getResourceName(id));
    // Reached only through a break, never after the toolbar has been bound.
    throw new NullPointerException(missingId);
  }
}
