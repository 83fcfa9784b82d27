/*
 * Inflates function_item and binds five views under a FrameLayout root: two ImageViews, two
 * TextViews and a CardView. rootView is private here, so outside code reaches the root only
 * through getRoot(). Both inflate overloads feed bind, which checks the ids one after another and
 * throws NullPointerException naming the first absent resource, so every public field of a
 * returned binding is non-null.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.util2.StringDecoder;
import neo.android.ctscroge.tjb.R;

/** A function card of the function list (app.ad.FunctionAdapter): icon, corner mark, title, description. */
public final class FunctionItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView adorn;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView description;

  /**
   * The CardView is checked last, so a missing card is reported only when the four views before it
   * were all found.
   */
  @NonNull
  public final CardView card;

  private FunctionItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView icon, @NonNull ImageView adorn, @NonNull TextView title, @NonNull TextView description, @NonNull CardView card) {
    this.rootView = rootView;
    this.icon = icon;
    this.adorn = adorn;
    this.title = title;
    this.description = description;
    this.card = card;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FunctionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FunctionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches directly; the parent, when given, only shapes the root's layout
    // parameters until the explicit addView below.
    View root = inflater.inflate(R.layout.function_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FunctionItemBinding bind(@NonNull View rootView) {
    int id;
    // id is declared outside the block so the code after it can read which lookup failed.
    missingId: {
      id = R.id.function_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.function_adorn;
      ImageView adorn = ViewBindings.findChildViewById(rootView, id);
      if (adorn == null) {
        break missingId;
      }

      id = R.id.function_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.function_desc;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.function_card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      // The FrameLayout cast throws ClassCastException if function_item's root element has another
      // type, before any field is set.
      return new FunctionItemBinding((FrameLayout) rootView, icon, adorn, title, description, card);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
