/*
 * Binds a wait-connect screen: a ConstraintLayout root with a frame container, install and scan
 * images, a toolbar and two tip texts. inflate creates the layout and passes the root to bind.
 * bind resolves the six children by id in order and wraps the toolbar view in its own
 * ToolBarBinding. It builds the binding only when all six are present, and otherwise throws a
 * NullPointerException naming the first missing id.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import neo.android.ctscroge.tjb.R;

public final class WaitConnectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout waitConnect;

  @NonNull
  public final ImageView installImage;

  @NonNull
  public final ImageView scanImage;

  /**
   * Holds a nested binding rather than a view, so the toolbar's own children are reached through
   * it.
   */
  @NonNull
  public final app.ui.binding2.ToolBarBinding toolBar;

  @NonNull
  public final TextView tip1;

  @NonNull
  public final TextView tip2;

  public WaitConnectBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout waitConnect,
      @NonNull ImageView installImage, @NonNull ImageView scanImage,
      @NonNull app.ui.binding2.ToolBarBinding toolBar, @NonNull TextView tip1,
      @NonNull TextView tip2) {
    this.rootView = rootView;
    this.waitConnect = waitConnect;
    this.installImage = installImage;
    this.scanImage = scanImage;
    this.toolBar = toolBar;
    this.tip1 = tip1;
    this.tip2 = tip2;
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
  public static WaitConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaitConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept detached because inflating with attachment would return the parent instead of the
    // layout root that bind expects. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.AAaaa3461aa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaitConnectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.Aa473aaaA0a;
      FrameLayout waitConnect = ViewBindings.findChildViewById(rootView, id);
      if (waitConnect == null) {
        break missingId;
      }

      id = R.id.AaaA2aaa966;
      ImageView installImage = ViewBindings.findChildViewById(rootView, id);
      if (installImage == null) {
        break missingId;
      }

      id = R.id.B548xxx0xxB;
      ImageView scanImage = ViewBindings.findChildViewById(rootView, id);
      if (scanImage == null) {
        break missingId;
      }

      id = R.id.Bxxxx804Bx0;
      // Found as a plain View because its children are resolved by ToolBarBinding rather than
      // here.
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      // This runs before the tip lookups, so any exception thrown by ToolBarBinding.bind
      // propagates before tip1 and tip2 are checked.
      ToolBarBinding binding_toolBar = ToolBarBinding.bind(toolBar);

      id = R.id.I0Iqqq16qq;
      TextView tip1 = ViewBindings.findChildViewById(rootView, id);
      if (tip1 == null) {
        break missingId;
      }

      id = R.id.I393qq6qqqI;
      TextView tip2 = ViewBindings.findChildViewById(rootView, id);
      if (tip2 == null) {
        break missingId;
      }

      return new WaitConnectBinding((ConstraintLayout) rootView, waitConnect, installImage,
          scanImage, binding_toolBar, tip1, tip2);
    }
    // Only reached when one of the six lookups breaks. id still holds that child's id, so its
    // resource name ends the message.
    String resourceName = rootView.getResources().getResourceName(id);
    String missingId = app.util2.StringDecoder.decode("", "").concat(resourceName);
    throw new NullPointerException(missingId);
  }
}
