/*
 * Wraps one flip-game card whose inflated root is itself the ImageView, so image and rootView hold
 * the same object and no child lookup is done.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.app.mobile.ui.flop.R;

/** One card of the card-flip game (com/app/mobile/ui/flop/FlopAdapter): the card's image is the whole item. */
public final class FlopItemBinding implements ViewBinding {
  @NonNull
  public final ImageView rootView;
  @NonNull
  public final ImageView image;
  private FlopItemBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
    this.image = rootView;
  }
  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static FlopItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the root get layout params sized for that parent.
    // Attaching happens below, and attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.flop_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new FlopItemBinding((ImageView) root);
  }
}
