/*
 * Wraps the inflated card-flip layout so callers reach its top bar as a typed field instead of
 * looking it up by id. inflate builds the view tree and hands its root to bind, which finds the
 * bar, casts the root to FrameLayout and builds the holder. A missing bar throws rather than
 * yielding a partial binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.util2.StringDecoder;
import com.app.mobile.ui.flop.R;
import com.app.mobile.ui.flop.TopBar;

/** The card-flip screen (com/app/mobile/ui/flop/FlopActivity): its top bar over the game's fragment container. */
public final class FlopBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;
  @NonNull
  public final TopBar topBar;
  private FlopBinding(@NonNull FrameLayout rootView, @NonNull TopBar topBar) {
    this.rootView = rootView;
    this.topBar = topBar;
  }
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlopBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not turned into layout params here.
    return bind(inflater.inflate(R.layout.flop_activity, null, false));
  }

  @NonNull
  public static FlopBinding bind(@NonNull View rootView) {
    int id = R.id.flop_top_bar;
    TopBar topBar = ViewBindings.findChildViewById(rootView, id);
    if (topBar == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
    return new FlopBinding((FrameLayout) rootView, topBar);
  }
}
