/*
 * Binds the views of the novice_wallet_dialog layout to typed fields. inflate builds the layout
 * and passes its root to bind. bind looks up two icons, one RecyclerView and three text views in
 * that order; it stops at the first one that is absent and throws with that id's resource name.
 * The constructor reads the found views out of arrays whose order matches bind's id arrays.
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

/** The novice wallet's draw (app.wallet.withdraw.NoviceWalletDialog): the prize grid, blinking icons, draw button. */
public final class WithdrawFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;
  @NonNull
  public final ImageView iconPrimary;
  @NonNull
  public final ImageView iconAlternate;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final TextView fakeItemView;
  @NonNull
  public final TextView confirmButton;
  @NonNull
  public final TextView closeButton;

  /**
   * icons are primary then alternate, and texts are fake item, confirm and close, in the order of
   * iconIds and textIds in bind.
   */
  private WithdrawFragmentBinding(@NonNull FrameLayout rootView, @NonNull ImageView[] icons,
      @NonNull RecyclerView recyclerView, @NonNull TextView[] texts) {
    this.rootView = rootView;
    this.iconPrimary = icons[0];
    this.iconAlternate = icons[1];
    this.recyclerView = recyclerView;
    this.fakeItemView = texts[0];
    this.confirmButton = texts[1];
    this.closeButton = texts[2];
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WithdrawFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so that the explicit addView below is the only attach; with
    // attachToParent true a null parent throws there.
    View root = inflater.inflate(R.layout.novice_wallet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WithdrawFragmentBinding bind(@NonNull View rootView) {
    // id is updated before every lookup, so when a break happens it holds the id of the missing
    // view.
    int id;
    // Each break leaves this block, skipping construction and falling through to the throw.
    missingId: {
      int[] iconIds = {R.id.novice_icon_primary, R.id.novice_icon_alternate};
      ImageView[] icons = new ImageView[2];
      for (int i = 0; i < 2; i++) {
        id = iconIds[i];
        icons[i] = ViewBindings.findChildViewById(rootView, id);
        if (icons[i] == null) {
          break missingId;
        }
      }
      // The RecyclerView is looked up on its own because it has its own type; id is set first so a
      // miss is reported under this name.
      id = R.id.novice_values;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      int[] textIds = {R.id.novice_fake_item, R.id.novice_confirm, R.id.novice_close};
      TextView[] texts = new TextView[3];
      for (int i = 0; i < 3; i++) {
        id = textIds[i];
        texts[i] = ViewBindings.findChildViewById(rootView, id);
        if (texts[i] == null) {
          break missingId;
        }
      }
      // The root is cast to FrameLayout; a view of another type passed to bind fails here with
      // ClassCastException.
      return new WithdrawFragmentBinding((FrameLayout) rootView, icons, recyclerView, texts);
    }
    // Resolves the numeric id to its resource name for the message of the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
