/*
 * Exposes a layout whose ConstraintLayout root contains two included layouts, an included toolbar
 * and a TextView. bind finds each included root by id and wraps it in its own binding class
 * (DialogBinding, ToolbarPageBinding, ToolBarBinding), so callers reach the inner views through
 * those nested bindings. The four lookups run in a fixed order, and the constructor is called only
 * after all of them succeed; the first missing id is named in the thrown exception.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.util2.StringDecoder;
import neo.android.ctscroge.tjb.R;

public final class ReceiveDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Nested binding built by DialogBinding.bind on the view found under R.id.A6aA900aaaa.
   */
  @NonNull
  public final DialogBinding dialog;

  /**
   * Nested binding built by ToolbarPageBinding.bind on the view found under R.id.A867aaa6aAa.
   */
  @NonNull
  public final ToolbarPageBinding dialogDisconnect;

  @NonNull
  public final ToolBarBinding toolbar;

  @NonNull
  public final TextView receiveText;

  public ReceiveDialogBinding(@NonNull ConstraintLayout rootView, @NonNull DialogBinding dialog,
      @NonNull ToolbarPageBinding dialogDisconnect, @NonNull ToolBarBinding toolBar,
      @NonNull TextView tvReceiveData) {
    this.rootView = rootView;
    this.dialog = dialog;
    this.dialogDisconnect = dialogDisconnect;
    this.toolbar = toolBar;
    this.receiveText = tvReceiveData;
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
  public static ReceiveDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReceiveDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.AAa608aaaa4, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReceiveDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.A6aA900aaaa;
      View dialog = ViewBindings.findChildViewById(rootView, R.id.A6aA900aaaa);
      if (dialog == null) {
        break missingId;
      }
      // Each included view is wrapped as soon as it is found, so a failure inside
      // DialogBinding.bind surfaces before the later ids are checked at all.
      DialogBinding binding_dialog = DialogBinding.bind(dialog);

      id = R.id.A867aaa6aAa;
      View dialogDisconnect = ViewBindings.findChildViewById(rootView, R.id.A867aaa6aAa);
      if (dialogDisconnect == null) {
        break missingId;
      }
      ToolbarPageBinding binding_dialogDisconnect = ToolbarPageBinding.bind(dialogDisconnect);

      id = R.id.Bxxxx804Bx0;
      View toolbar = ViewBindings.findChildViewById(rootView, R.id.Bxxxx804Bx0);
      if (toolbar == null) {
        break missingId;
      }
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      id = R.id.Cb6bbbbC547;
      TextView tvReceiveData = ViewBindings.findChildViewById(rootView, R.id.Cb6bbbbC547);
      if (tvReceiveData == null) {
        break missingId;
      }

      // All four views exist at this point; the cast requires the root to be a ConstraintLayout.
      return new ReceiveDialogBinding((ConstraintLayout) rootView, binding_dialog,
          binding_dialogDisconnect, binding_toolbar, tvReceiveData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("",
        "").concat(missingId));
  }
}
