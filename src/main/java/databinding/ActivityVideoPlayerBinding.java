/*
 * Binds the activity_video_player layout, a LinearLayout root, to a secure ImageView and a close
 * TextView. inflate has only the unattached form and delegates to bind. bind checks secureButton
 * first, then closeButton, and throws for the first one that is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.util2.StringDecoder;
import neo.android.ctscroge.tjb.R;

public final class ActivityVideoPlayerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  @NonNull
  public final ImageView secureButton;
  @NonNull
  public final TextView closeButton;
  private ActivityVideoPlayerBinding(@NonNull LinearLayout rootView, @NonNull ImageView secureButton, @NonNull TextView closeButton) {
    this.rootView = rootView;
    this.secureButton = secureButton;
    this.closeButton = closeButton;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent gives the root no layout parameters from any container.
    return bind(inflater.inflate(R.layout.activity_video_player, null, false));
  }

  @NonNull
  public static ActivityVideoPlayerBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so the throw after the block reports the view that was
    // missing; for example, R.id.closeButton if only the image was found.
    int id;
    missingId: {
      id = R.id.secureButton;
      ImageView secureButton = ViewBindings.findChildViewById(rootView, id);
      if (secureButton == null) {
        break missingId;
      }
      id = R.id.closeButton;
      TextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      return new ActivityVideoPlayerBinding((LinearLayout) rootView, secureButton, closeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
