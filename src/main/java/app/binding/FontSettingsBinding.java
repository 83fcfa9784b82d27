/*
 * Creates or adopts the font_settings view tree and gathers its top bar, header, list and ad frame
 * into one holder whose fields are final and non-null. inflate only creates the views and forwards
 * the root to bind, which does all lookups. bind can also be used on a tree inflated elsewhere,
 * provided its root is a ConstraintLayout.
 */
package app.binding;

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

public final class FontSettingsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;
  @NonNull
  public final TextView topBar;
  @NonNull
  public final TextView header;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final FrameLayout adContainer;
  private FontSettingsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView topBar, @NonNull TextView header, @NonNull RecyclerView recyclerView, @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.topBar = topBar;
    this.header = header;
    this.recyclerView = recyclerView;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FontSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FontSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root even when attachToParent is false; with true,
    // the root is added to the parent on the next line.
    View root = inflater.inflate(R.layout.font_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FontSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, so when several ids are absent the exception names the first
    // one: topBar before header, recyclerView and adContainer.
    missingId: {
      id = R.id.topBar;
      TextView topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even after all
      // four children were found.
      return new FontSettingsBinding((ConstraintLayout) rootView, topBar, header, recyclerView, adContainer);
    }
    // getResourceName turns the int id into its full "package:id/name" form, for example ending in
    // "id/adContainer", so the message names the absent view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the string from StringDecoder.decode followed by that resource name.
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
