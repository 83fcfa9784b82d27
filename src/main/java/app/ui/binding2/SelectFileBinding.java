/*
 * Binds a LinearLayout root that holds a RecyclerView and a toolbar child wrapped in a
 * ToolBarBinding. inflate inflates the layout and passes the root to bind. bind finds the list
 * first, then the toolbar, and either returns an instance with both set or throws naming the id
 * that was not found.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.util2.StringDecoder;

import neo.android.ctscroge.tjb.R;

public final class SelectFileBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvSelectFile;

  @NonNull
  public final ToolBarBinding toolbar;

  public SelectFileBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvSelectFile, @NonNull ToolBarBinding toolbar) {
    this.rootView = rootView;
    this.rvSelectFile = rvSelectFile;
    this.toolbar = toolbar;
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
  public static SelectFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only supplies layout parameters. The addView below
    // attaches the view on request and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.A4Aaa793aaa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectFileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order decides which id is reported. If both children are missing, only
      // R.id.BxxxBx3821x appears in the message.
      id = R.id.BxxxBx3821x;
      RecyclerView rvSelectFile = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectFile == null) {
        break missingId;
      }

      id = R.id.Bxxxxx4000B;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolBarBinding toolBarBinding = ToolBarBinding.bind(toolbar);

      return new SelectFileBinding((LinearLayout) rootView, rvSelectFile, toolBarBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
