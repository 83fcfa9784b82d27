/*
 * Binds one music_item row: inflate creates the row and passes its root to bind, which fetches the
 * name, time and check box by id and keeps them in final fields. bind stops at the first of the
 * three ids that is not present, and its exception message carries that id's resource name. The
 * root must be a LinearLayout.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.util2.StringDecoder;
import neo.android.ctscroge.tjb.R;

/**
 * A view binding class for the view {@code music_item}: a music row of the picker.
 */
public final class FileItemBinding2 implements ViewBinding {
  /**
   * The row's outer LinearLayout, which is the same view getRoot returns.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView fileNameView;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final CheckBox checkBox;

  /**
   * This constructor is public and performs no lookups. bind is the path that checks each view
   * exists.
   */
  public FileItemBinding2(@NonNull LinearLayout rootLayout, @NonNull TextView fileNameView, @NonNull TextView timeView, @NonNull CheckBox checkBox) {
    this.rootLayout = rootLayout;
    this.fileNameView = fileNameView;
    this.timeView = timeView;
    this.checkBox = checkBox;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FileItemBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens below, so bind always gets
    // the row itself.
    View root = inflater.inflate(R.layout.music_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileItemBinding2 bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break means a lookup failed, and id still names it. Reaching the
    // return means all three views were found.
    missingId: {
      id = R.id.music_name;
      TextView fileNameView = ViewBindings.findChildViewById(rootView, id);
      if (fileNameView == null) {
        break missingId;
      }

      id = R.id.music_time;
      TextView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      id = R.id.music_check;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, this cast throws ClassCastException.
      return new FileItemBinding2((LinearLayout) rootView, fileNameView, timeView, checkBox);
    }
    // Example: a layout without music_check fails the third lookup, so the message names
    // R.id.music_check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
