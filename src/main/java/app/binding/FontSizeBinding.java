/*
 * Holds the views of the font_size_dialog layout: three radio buttons, a level text and a confirm
 * text. Either inflate builds the layout and forwards to bind, or bind is called on an existing
 * root; either way bind checks five ids in turn and either returns a complete holder or throws
 * naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.util2.StringDecoder;
import neo.android.ctscroge.tjb.R;

public final class FontSizeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  @NonNull
  public final RadioButton defaultSizeRadio;
  @NonNull
  public final RadioButton mediumSizeRadio;
  @NonNull
  public final RadioButton largeSizeRadio;
  @NonNull
  public final TextView levelText;
  @NonNull
  public final TextView confirmButton;
  private FontSizeBinding(@NonNull LinearLayout rootView, @NonNull RadioButton defaultSizeRadio, @NonNull RadioButton mediumSizeRadio, @NonNull RadioButton largeSizeRadio, @NonNull TextView levelText, @NonNull TextView confirmButton) {
    this.rootView = rootView;
    this.defaultSizeRadio = defaultSizeRadio;
    this.mediumSizeRadio = mediumSizeRadio;
    this.largeSizeRadio = largeSizeRadio;
    this.levelText = levelText;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FontSizeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent-derived layout params and is attached nowhere; the
    // caller must add it to a window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FontSizeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.font_size_dialog, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FontSizeBinding bind(@NonNull View rootView) {
    int id;
    // If defaultSizeRadio and mediumSizeRadio are found but largeSizeRadio is not, the break
    // leaves id set to R.id.largeSizeRadio and the lookups for levelText and confirmButton never
    // run.
    missingId: {
      id = R.id.defaultSizeRadio;
      RadioButton defaultSizeRadio = ViewBindings.findChildViewById(rootView, id);
      if (defaultSizeRadio == null) {
        break missingId;
      }

      id = R.id.mediumSizeRadio;
      RadioButton mediumSizeRadio = ViewBindings.findChildViewById(rootView, id);
      if (mediumSizeRadio == null) {
        break missingId;
      }

      id = R.id.largeSizeRadio;
      RadioButton largeSizeRadio = ViewBindings.findChildViewById(rootView, id);
      if (largeSizeRadio == null) {
        break missingId;
      }

      id = R.id.levelText;
      TextView levelText = ViewBindings.findChildViewById(rootView, id);
      if (levelText == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException rather than the
      // NullPointerException below.
      return new FontSizeBinding((LinearLayout) rootView, defaultSizeRadio, mediumSizeRadio, largeSizeRadio, levelText, confirmButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
