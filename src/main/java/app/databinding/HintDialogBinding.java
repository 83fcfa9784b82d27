/*
 * Inflates hint_dialog and binds its FrameLayout root and the TextView with id hint_view. The
 * one-argument inflate passes a null parent and no attachment; bind returns the binding or throws
 * NullPointerException naming hint_view's resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.util2.StringDecoder;
import neo.android.ctscroge.tjb.R;

public final class HintDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;
  @NonNull
  public final TextView hintView;
  private HintDialogBinding(@NonNull FrameLayout rootView, @NonNull TextView hintView) {
    this.rootView = rootView;
    this.hintView = hintView;
  }
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HintDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HintDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches; with attachToParent true a non-null parent is required for
    // the addView call.
    View root = inflater.inflate(R.layout.hint_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HintDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only one child is checked, so the id reported on failure is always hint_view.
      id = R.id.hint_view;
      TextView hintView = ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a FrameLayout.
      return new HintDialogBinding((FrameLayout) rootView, hintView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
