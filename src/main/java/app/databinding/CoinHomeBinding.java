/*
 * Binds the coin_home layout: a FrameLayout root with help and close images, a coin text, a
 * RecyclerView, a withdraw hint text, a withdraw image, and an ad FrameLayout. inflate builds the
 * tree, and bind resolves the seven children in that order, throwing with the name of the first
 * missing id. The root field is private and returned by getRoot.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.util2.StringDecoder;
import neo.android.ctscroge.tjb.R;

public final class CoinHomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;
  @NonNull
  public final ImageView helpButton;
  @NonNull
  public final ImageView closeButton;
  @NonNull
  public final TextView coinText;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final TextView withdrawHint;
  @NonNull
  public final ImageView withdrawButton;
  @NonNull
  public final FrameLayout adContainer;
  /**
   * Parameter order matches bind's lookup order, and all seven children must be non-null.
   */
  private CoinHomeBinding(@NonNull FrameLayout rootView, @NonNull ImageView helpButton, @NonNull ImageView closeButton, @NonNull TextView coinText, @NonNull RecyclerView recyclerView, @NonNull TextView withdrawHint, @NonNull ImageView withdrawButton, @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.helpButton = helpButton;
    this.closeButton = closeButton;
    this.coinText = coinText;
    this.recyclerView = recyclerView;
    this.withdrawHint = withdrawHint;
    this.withdrawButton = withdrawButton;
    this.adContainer = adContainer;
  }
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoinHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the tree is detached and its root's layout params are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoinHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; with attachToParent true and a null parent, addView throws.
    View root = inflater.inflate(R.layout.coin_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoinHomeBinding bind(@NonNull View rootView) {
    int id;
    // One labeled block covers all seven lookups, so every failure leaves id pointing at the view
    // that was absent.
    missingId: {
      id = R.id.helpButton;
      ImageView helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }
      id = R.id.closeButton;
      // Here closeButton must be an ImageView; a TextView under this id would throw
      // ClassCastException.
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      id = R.id.coinText;
      TextView coinText = ViewBindings.findChildViewById(rootView, id);
      if (coinText == null) {
        break missingId;
      }
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.withdrawHint;
      TextView withdrawHint = ViewBindings.findChildViewById(rootView, id);
      if (withdrawHint == null) {
        break missingId;
      }
      id = R.id.withdrawButton;
      ImageView withdrawButton = ViewBindings.findChildViewById(rootView, id);
      if (withdrawButton == null) {
        break missingId;
      }
      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }
      // The cast fails if the layout root is not a FrameLayout.
      return new CoinHomeBinding((FrameLayout) rootView, helpButton, closeButton, coinText, recyclerView, withdrawHint, withdrawButton, adContainer);
    }
    // Example: a missing withdrawHint stops the lookups after recyclerView, and the message ends
    // in its name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
