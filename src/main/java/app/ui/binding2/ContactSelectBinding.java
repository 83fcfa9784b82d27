/*
 * Gives typed access to the views of a layout whose ConstraintLayout root holds an IndexBar, a
 * RecyclerView, an included toolbar and a confirm TextView. inflate builds the tree from
 * R.layout.A4aaaaaA275 and passes its root to bind. bind finds every child by id and calls the
 * constructor only after all four are found, so a binding made through these factories holds no
 * null view. bind can also wrap a tree inflated elsewhere, as long as its root is a
 * ConstraintLayout.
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
import app.widget2.IndexBar;
import neo.android.ctscroge.tjb.R;

public final class ContactSelectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final IndexBar indexBar;

  @NonNull
  public final RecyclerView contactList;

  @NonNull
  public final ToolBarBinding toolbar;

  @NonNull
  public final TextView confirmText;

  /**
   * Stores the views as given, without checks; the non-null guarantee comes from bind, which
   * rejects a missing view before it gets here.
   */
  public ContactSelectBinding(@NonNull ConstraintLayout rootView, @NonNull IndexBar indexBar,
      @NonNull RecyclerView rvContact, @NonNull ToolBarBinding toolbar,
      @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.indexBar = indexBar;
    this.contactList = rvContact;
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
  public static ContactSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes LayoutInflater return the new root itself, laid out with the parent's
    // params. Passing true would return the parent instead, so attaching is done separately below
    // and bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.A4aaaaaA275, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactSelectBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.Aa577Aaa6aa;
      IndexBar indexBar = ViewBindings.findChildViewById(rootView, R.id.Aa577Aaa6aa);
      if (indexBar == null) {
        break missingId;
      }

      id = R.id.Bxxx274xBx6;
      RecyclerView rvContact = ViewBindings.findChildViewById(rootView, R.id.Bxxx274xBx6);
      if (rvContact == null) {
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

      return new ContactSelectBinding((ConstraintLayout) rootView, indexBar, rvContact,
          binding_toolbar, tvConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("",
        "").concat(missingId));
  }
}
