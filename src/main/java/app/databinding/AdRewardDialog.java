/*
 * Binds the ad_reward_dialog layout: a LinearLayout root with a close view, an
 * app.ads2.CounterView and two plain views named layer and overlay. inflate creates the tree, and
 * bind resolves the four children in that order, throwing on the first one that is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.util2.StringDecoder;
import neo.android.ctscroge.tjb.R;

public final class AdRewardDialog implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  @NonNull
  public final View closeButton;
  /**
   * The only field with a custom view type; the view under the id counterView must be this class
   * or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final app.ads2.CounterView counterView;
  @NonNull
  public final View layer;
  @NonNull
  public final View overlay;
  private AdRewardDialog(@NonNull LinearLayout rootView, @NonNull View closeButton, @NonNull app.ads2.CounterView counterView, @NonNull View layer, @NonNull View overlay) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.counterView = counterView;
    this.layer = layer;
    this.overlay = overlay;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdRewardDialog inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdRewardDialog inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the attachToParent branch below adds root
    // itself and needs a non-null parent.
    View root = inflater.inflate(R.layout.ad_reward_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdRewardDialog bind(@NonNull View rootView) {
    int id;
    // Lookups run closeButton, counterView, layer, overlay. A gap at counterView means layer and
    // overlay are never searched.
    missingId: {
      id = R.id.closeButton;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      id = R.id.counterView;
      app.ads2.CounterView counterView = ViewBindings.findChildViewById(rootView, id);
      if (counterView == null) {
        break missingId;
      }
      id = R.id.layer;
      View layer = ViewBindings.findChildViewById(rootView, id);
      if (layer == null) {
        break missingId;
      }
      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }
      // All four children are non-null here, which backs the NonNull annotations on the fields.
      return new AdRewardDialog((LinearLayout) rootView, closeButton, counterView, layer, overlay);
    }
    // getResourceName turns the numeric id into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
