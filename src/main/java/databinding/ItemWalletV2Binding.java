/*
 * Binds one wallet cell: a FrameLayout root around a LinearLayout container with value, unit and
 * status texts. inflate builds and optionally attaches the tree, then bind resolves the four
 * children in the order container, value, unit, status. The root stays private and is reached
 * through getRoot, while the children are public fields. Any missing child aborts with an
 * exception naming it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.util2.StringDecoder;
import neo.android.ctscroge.tjb.R;

public final class ItemWalletV2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;
  @NonNull
  public final LinearLayout container;
  @NonNull
  public final TextView valueText;
  @NonNull
  public final TextView unitText;
  @NonNull
  public final TextView statusText;
  private ItemWalletV2Binding(@NonNull FrameLayout rootView, @NonNull LinearLayout container, @NonNull TextView valueText, @NonNull TextView unitText, @NonNull TextView statusText) {
    this.rootView = rootView;
    this.container = container;
    this.valueText = valueText;
    this.unitText = unitText;
    this.statusText = statusText;
  }
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWalletV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWalletV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wallet_v2_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWalletV2Binding bind(@NonNull View rootView) {
    // Updated before each lookup so that after a break it names the child that was not found; for
    // example, with unitText absent, id ends as R.id.unitText and statusText is never searched.
    int id;
    missingId: {
      id = R.id.container;
      // The local's declared type decides the cast from the generic lookup, so a view of another
      // class under this id throws ClassCastException here.
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      id = R.id.valueText;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }
      id = R.id.unitText;
      TextView unitText = ViewBindings.findChildViewById(rootView, id);
      if (unitText == null) {
        break missingId;
      }
      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }
      return new ItemWalletV2Binding((FrameLayout) rootView, container, valueText, unitText, statusText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
