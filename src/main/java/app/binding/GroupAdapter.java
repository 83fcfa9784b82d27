/*
 * Binds the measure_image_zoom layout into a holder with a bar container, a back text, an image
 * and a seek bar, all under a RelativeLayout root. inflate creates the tree and passes it to bind;
 * bind looks the four children up in field order and either returns the holder or throws with the
 * name of the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.util2.StringDecoder;
import neo.android.ctscroge.tjb.R;

/** The picture zoom screen (app.camera.ImageZoomActivity). */
public final class GroupAdapter implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView backButton;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final SeekBar seekBar;

  /**
   * Reached only from bind, after all four lookups succeeded, so no field is ever null.
   */
  private GroupAdapter(@NonNull RelativeLayout rootView, @NonNull LinearLayout container, @NonNull TextView backButton, @NonNull ImageView imageView, @NonNull SeekBar seekBar) {
    this.rootView = rootView;
    this.container = container;
    this.backButton = backButton;
    this.imageView = imageView;
    this.seekBar = seekBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupAdapter inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupAdapter inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater uses parent only for layout params here; adding the view is left to the
    // attachToParent branch.
    View root = inflater.inflate(R.layout.measure_image_zoom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupAdapter bind(@NonNull View rootView) {
    int id;
    // For example, if measure_bar is found but measure_back is missing, the block is left with id
    // equal to R.id.measure_back and the image and seek bar are never looked up.
    missingId: {
      id = R.id.measure_bar;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.measure_back;
      TextView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.measure_image;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.measure_zoom;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      // A root of any class other than RelativeLayout throws ClassCastException at this cast.
      return new GroupAdapter((RelativeLayout) rootView, container, backButton, imageView, seekBar);
    }
    // The id is resolved to its resource name so the message shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
