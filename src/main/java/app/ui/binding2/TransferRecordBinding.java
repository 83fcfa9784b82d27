/*
 * Binds a LinearLayout root with two ImageViews and a toolbar child wrapped in a ToolBarBinding.
 * Both inflate overloads end in bind. bind looks up the children in declaration order and builds
 * the toolbar binding from its view. It then either returns an instance with every field set or
 * throws a NullPointerException carrying the resource name of the first missing id.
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

public final class TransferRecordBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivReceiveRecord;

  @NonNull
  public final ImageView ivSentRecord;

  @NonNull
  public final ToolBarBinding toolBar;

  public TransferRecordBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivReceiveRecord,
      @NonNull ImageView ivSentRecord, @NonNull ToolBarBinding toolBar) {
    this.rootView = rootView;
    this.ivReceiveRecord = ivReceiveRecord;
    this.ivSentRecord = ivSentRecord;
    this.toolBar = toolBar;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  /**
   * Returns the same object as getRootLayout, typed as View as the ViewBinding interface requires.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only shapes layout parameters. Attaching is done by the
    // addView below, which fails if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.A4a229Aaaaa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferRecordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.B2Bx20xxxx;
      ImageView ivReceiveRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivReceiveRecord == null) {
        break missingId;
      }

      id = R.id.B715xxBx2xx;
      ImageView ivSentRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivSentRecord == null) {
        break missingId;
      }

      id = R.id.Bxxxx804Bx0;
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      ToolBarBinding toolBarBinding = ToolBarBinding.bind(toolBar);

      return new TransferRecordBinding((LinearLayout) rootView, ivReceiveRecord, ivSentRecord,
          toolBarBinding);
    }
    // Only the break path reaches this line, with id set by the last assignment before the break.
    // For example, if the second image is missing, id is R.id.B715xxBx2xx.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
