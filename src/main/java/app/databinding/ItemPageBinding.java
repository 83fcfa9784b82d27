/*
 * Binds the item_page layout: a LinearLayout root, an image and two TextViews for a name and a
 * last message. bind resolves page_image, page_name and page_last_message in that order and throws
 * NullPointerException naming the first missing one; the container field is not looked up by id at
 * all.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.util2.StringDecoder;
import neo.android.ctscroge.tjb.R;

public final class ItemPageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  /**
   * Same object as rootView: bind passes the root cast to LinearLayout for both constructor
   * arguments.
   */
  @NonNull
  public final LinearLayout container;
  @NonNull
  public final ImageView image;
  @NonNull
  public final TextView nameText;
  @NonNull
  public final TextView lastMessage;
  private ItemPageBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container, @NonNull ImageView image, @NonNull TextView nameText, @NonNull TextView lastMessage) {
    this.rootView = rootView;
    this.container = container;
    this.image = image;
    this.nameText = nameText;
    this.lastMessage = lastMessage;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; when attachToParent is true the addView below does it, and parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.item_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPageBinding bind(@NonNull View rootView) {
    int id;
    // id records the lookup in progress so the code after the block can report which resource was
    // missing.
    missingId: {
      id = R.id.page_image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.page_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.page_last_message;
      TextView lastMessage = ViewBindings.findChildViewById(rootView, id);
      if (lastMessage == null) {
        break missingId;
      }

      // rootView is cast twice, once per parameter; a root of another type fails at the first cast
      // with ClassCastException.
      return new ItemPageBinding((LinearLayout) rootView, (LinearLayout) rootView, image, nameText, lastMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
