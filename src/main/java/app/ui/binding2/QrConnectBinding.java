/*
 * Binds a ConstraintLayout root whose ten fields mix plain views with three nested bindings: a
 * DialogBinding, a ToolbarPageBinding and a ToolBarBinding. Each nested binding is built by
 * calling that type's bind on a child found by id. inflate inflates the layout and passes the root
 * to bind. bind performs nine lookups in a fixed order, builds each nested binding right after its
 * child is found, and throws naming the first id that is absent. All fields are final, so an
 * instance keeps the references found at bind time.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.util2.StringDecoder;

import neo.android.ctscroge.tjb.R;

public final class QrConnectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Built by DialogBinding.bind from the child found at R.id.A6aA900aaaa.
   */
  @NonNull
  public final DialogBinding dialog;

  /**
   * Built by ToolbarPageBinding.bind from the child found at R.id.A867aaa6aAa.
   */
  @NonNull
  public final ToolbarPageBinding dialogDisconnect;

  @NonNull
  public final ImageView ivQr;

  @NonNull
  public final ImageView ivQrContent;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final LinearLayout llStep1;

  @NonNull
  public final LinearLayout llStep2;

  @NonNull
  public final ToolBarBinding toolBar;

  @NonNull
  public final TextView tvStep1;

  public QrConnectBinding(@NonNull ConstraintLayout rootView, @NonNull DialogBinding dialog,
      @NonNull ToolbarPageBinding dialogDisconnect, @NonNull ImageView ivQr,
      @NonNull ImageView ivQrContent, @NonNull ImageView ivScan,
      @NonNull LinearLayout llStep1, @NonNull LinearLayout llStep2,
      @NonNull ToolBarBinding toolBar, @NonNull TextView tvStep1) {
    this.rootView = rootView;
    this.dialog = dialog;
    this.dialogDisconnect = dialogDisconnect;
    this.ivQr = ivQr;
    this.ivQrContent = ivQrContent;
    this.ivScan = ivScan;
    this.llStep1 = llStep1;
    this.llStep2 = llStep2;
    this.toolBar = toolBar;
    this.tvStep1 = tvStep1;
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
  public static QrConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QrConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, parent only contributes layout parameters. When
    // attachToParent is true, the addView below attaches the view and needs a non-null parent.
    View root = inflater.inflate(R.layout.A4Aaa277aaa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QrConnectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.A6aA900aaaa;
      View dialog = ViewBindings.findChildViewById(rootView, id);
      if (dialog == null) {
        break missingId;
      }
      // The local editToolBarBinding holds the DialogBinding that ends up in the dialog field.
      // Likewise, pageQrConnectBinding below is stored as dialogDisconnect.
      DialogBinding editToolBarBinding = DialogBinding.bind(dialog);

      id = R.id.A867aaa6aAa;
      View dialogDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (dialogDisconnect == null) {
        break missingId;
      }
      ToolbarPageBinding pageQrConnectBinding = ToolbarPageBinding.bind(dialogDisconnect);

      id = R.id.B1xx777xxBx;
      ImageView ivQr = ViewBindings.findChildViewById(rootView, id);
      if (ivQr == null) {
        break missingId;
      }

      id = R.id.B2133xxxxBx;
      ImageView ivQrContent = ViewBindings.findChildViewById(rootView, id);
      if (ivQrContent == null) {
        break missingId;
      }

      id = R.id.B548xxx0xxB;
      ImageView ivScan = ViewBindings.findChildViewById(rootView, id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.Bx738Bxx4xx;
      LinearLayout llStep1 = ViewBindings.findChildViewById(rootView, id);
      if (llStep1 == null) {
        break missingId;
      }

      id = R.id.Bx770xxxx0B;
      LinearLayout llStep2 = ViewBindings.findChildViewById(rootView, id);
      if (llStep2 == null) {
        break missingId;
      }

      // NewPhoneAdBinding and TransferRecordBinding look up this same toolbar id.
      id = R.id.Bxxxx804Bx0;
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      ToolBarBinding toolBarBinding = ToolBarBinding.bind(toolBar);

      id = R.id.Cbb2bCb477b;
      TextView tvStep1 = ViewBindings.findChildViewById(rootView, id);
      if (tvStep1 == null) {
        break missingId;
      }

      // The cast throws ClassCastException when bind receives a root that is not a
      // ConstraintLayout.
      return new QrConnectBinding((ConstraintLayout) rootView, editToolBarBinding,
          pageQrConnectBinding, ivQr, ivQrContent, ivScan, llStep1, llStep2,
          toolBarBinding, tvStep1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
