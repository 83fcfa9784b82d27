/*
 * Wraps a layout whose ConstraintLayout root holds a FrameLayout, a RecyclerView, an included
 * toolbar and a send TextView. Both inflate overloads end in bind. bind resolves the four children
 * in a fixed order and constructs the binding only when all are present; otherwise it throws,
 * naming the first missing id. The toolbar is kept as its own ToolBarBinding rather than as a
 * plain view.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.util2.StringDecoder;
import neo.android.ctscroge.tjb.R;

public final class FileSelectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout selectFileAdLayout;

  @NonNull
  public final RecyclerView fileList;

  @NonNull
  public final ToolBarBinding toolbar;

  @NonNull
  public final TextView sendText;

  public FileSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flSelectFileAd, @NonNull RecyclerView rvSelectFile,
      @NonNull ToolBarBinding toolBar, @NonNull TextView tvSend) {
    this.rootView = rootView;
    this.selectFileAdLayout = flSelectFileAd;
    this.fileList = rvSelectFile;
    this.toolbar = toolBar;
    this.sendText = tvSend;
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
  public static FileSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.A6aA900aaaa, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it; the
    // one-argument inflate always passes null and false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileSelectBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.Aa459aaaAa4;
      FrameLayout flSelectFileAd = ViewBindings.findChildViewById(rootView, R.id.Aa459aaaAa4);
      if (flSelectFileAd == null) {
        break missingId;
      }

      // Lookups run in this order and stop at the first miss. If both the list and the send text
      // were absent, the message would name only R.id.BxxxBx3821x.
      id = R.id.BxxxBx3821x;
      RecyclerView rvSelectFile = ViewBindings.findChildViewById(rootView, R.id.BxxxBx3821x);
      if (rvSelectFile == null) {
        break missingId;
      }

      id = R.id.Bxxxx804Bx0;
      View toolbar = ViewBindings.findChildViewById(rootView, R.id.Bxxxx804Bx0);
      if (toolbar == null) {
        break missingId;
      }
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      id = R.id.CbCbbb6404b;
      TextView tvSend = ViewBindings.findChildViewById(rootView, R.id.CbCbbb6404b);
      if (tvSend == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type fails here with a
      // ClassCastException instead of the missing-view error.
      return new FileSelectBinding((ConstraintLayout) rootView, flSelectFileAd, rvSelectFile,
          binding_toolbar, tvSend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("",
        "").concat(missingId));
  }
}
