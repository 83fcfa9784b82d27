/*
 * Exposes the children of a ConstraintLayout root as final fields: a FrameLayout, two ImageViews,
 * a TextView title and a toolbar wrapped in its own ToolBarBinding. inflate inflates the layout
 * and always routes through bind, so both entry points share one lookup path. bind checks the five
 * ids in order and throws on the first absent one, naming it by resource name. A layout where only
 * some children are found never yields an instance.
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

import app.util2.StringDecoder;

import neo.android.ctscroge.tjb.R;

public final class NewPhoneAdBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flNewPhoneAd;

  @NonNull
  public final ImageView ivOtherPhone;

  @NonNull
  public final ImageView ivVivo;

  @NonNull
  public final ToolBarBinding toolBar;

  @NonNull
  public final TextView tvTitle;

  public NewPhoneAdBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flNewPhoneAd,
      @NonNull ImageView ivOtherPhone, @NonNull ImageView ivVivo,
      @NonNull ToolBarBinding toolBar, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flNewPhoneAd = flNewPhoneAd;
    this.ivOtherPhone = ivOtherPhone;
    this.ivVivo = ivVivo;
    this.toolBar = toolBar;
    this.tvTitle = tvTitle;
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
  public static NewPhoneAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewPhoneAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that parent only supplies layout parameters. Attaching happens
    // in the addView below, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.A4aaaaa221A, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewPhoneAdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.Aa0aaaaA761;
      FrameLayout flNewPhoneAd = ViewBindings.findChildViewById(rootView, id);
      if (flNewPhoneAd == null) {
        break missingId;
      }

      id = R.id.B0Bx193xxxx;
      ImageView ivOtherPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivOtherPhone == null) {
        break missingId;
      }

      id = R.id.BBx67xxx2x;
      ImageView ivVivo = ViewBindings.findChildViewById(rootView, id);
      if (ivVivo == null) {
        break missingId;
      }

      id = R.id.Bxxxx804Bx0;
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      // The toolbar child goes to ToolBarBinding.bind as soon as it is found and before the title
      // lookup, so anything that call raises comes ahead of a missing title.
      ToolBarBinding toolBarBinding = ToolBarBinding.bind(toolBar);

      id = R.id.I4q330qqqIq;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new NewPhoneAdBinding((ConstraintLayout) rootView, flNewPhoneAd, ivOtherPhone,
          ivVivo, toolBarBinding, tvTitle);
    }
    // This line is reached only through a break. id names the lookup that returned null, and
    // getResourceName turns it into the readable name appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
