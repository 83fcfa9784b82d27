/*
 * Binds the sign-in screen's FrameLayout root and nine of its children to typed fields. Unlike the
 * other bindings, bind keeps the nine ids in one array and looks them up in a loop. It fills a
 * parallel View array, and the constructor then casts each slot to its field's type by index. The
 * id order in bind and the index order in the constructor must therefore stay in step. Only a
 * parent-less inflate is offered.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.util2.StringDecoder;
import app.webview.PageTitleBar;
import neo.android.ctscroge.tjb.R;

/** The wallet-style sign-in (app.ads3.SignInActivity): title bar, records and rules, coins, sign-in button, withdraw items. */
public final class SignInBinding implements ViewBinding {
  @NonNull
  public final FrameLayout layout;
  @NonNull
  public final PageTitleBar toolbar;
  @NonNull
  public final TextView historyButton;
  @NonNull
  public final TextView rulesButton;
  @NonNull
  public final TextView amountView;
  @NonNull
  public final ImageView signInButton;
  @NonNull
  public final View fadeView;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final ImageView actionButton;
  @NonNull
  public final View translateView;

  /**
   * views must hold the nine looked-up views in the order of the ids array in bind; index 6, for
   * example, must be the list found under wallet_signin_list, or the RecyclerView cast throws
   * ClassCastException.
   */
  private SignInBinding(@NonNull FrameLayout layout, @NonNull View[] views) {
    this.layout = layout;
    this.toolbar = (PageTitleBar) views[0];
    this.historyButton = (TextView) views[1];
    this.rulesButton = (TextView) views[2];
    this.amountView = (TextView) views[3];
    this.signInButton = (ImageView) views[4];
    this.fadeView = views[5];
    this.recyclerView = (RecyclerView) views[6];
    this.actionButton = (ImageView) views[7];
    this.translateView = views[8];
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return layout;
  }

  @NonNull
  public static SignInBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes create no layout params, and there
    // is no overload that attaches.
    return bind(inflater.inflate(R.layout.wallet_signin_activity, null, false));
  }

  @NonNull
  public static SignInBinding bind(@NonNull View rootView) {
    // The position of each id sets the index the constructor reads; adding a field means appending
    // its id here and reading the new index there.
    int[] ids = {R.id.wallet_signin_toolbar, R.id.wallet_signin_history, R.id.wallet_signin_rules, R.id.wallet_signin_amount,
        R.id.wallet_signin_button, R.id.wallet_signin_fade, R.id.wallet_signin_list, R.id.wallet_signin_action,
        R.id.wallet_signin_hand};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // Each slot is filled only after the earlier ones were found; a null stops the loop at once,
      // so a later missing id is never reported.
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
      }
    }
    // rootView must be a FrameLayout, or this cast throws.
    return new SignInBinding((FrameLayout) rootView, views);
  }
}
