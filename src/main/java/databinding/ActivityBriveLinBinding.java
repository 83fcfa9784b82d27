/*
 * Binds the brivelin_activity layout: avatar, nickname, back button, flipper, count, progress bar,
 * two lists and an ad container, all under a FrameLayout root. Both inflate overloads inflate
 * without attaching and pass the root to bind. bind looks the nine children up by id in field
 * order and builds the binding only when every one is found; otherwise it throws a
 * NullPointerException ending with the first missing id's name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterViewFlipper;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.util2.StringDecoder;
import neo.android.ctscroge.tjb.R;

/**
 * Every field is final and non-null once built, because bind never constructs the binding with a
 * missing view.
 */
public final class ActivityBriveLinBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;
  @NonNull
  public final ImageView avatarImage;
  @NonNull
  public final TextView nicknameText;
  @NonNull
  public final TextView backButton;
  @NonNull
  public final AdapterViewFlipper flipper;
  @NonNull
  public final TextView countText;
  @NonNull
  public final ProgressBar progressBar;
  @NonNull
  public final RecyclerView headerList;
  @NonNull
  public final RecyclerView taskList;
  @NonNull
  public final FrameLayout adContainer;
  private ActivityBriveLinBinding(@NonNull FrameLayout rootView, @NonNull ImageView avatarImage, @NonNull TextView nicknameText, @NonNull TextView backButton, @NonNull AdapterViewFlipper flipper, @NonNull TextView countText, @NonNull ProgressBar progressBar, @NonNull RecyclerView headerList, @NonNull RecyclerView taskList, @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.nicknameText = nicknameText;
    this.backButton = backButton;
    this.flipper = flipper;
    this.countText = countText;
    this.progressBar = progressBar;
    this.headerList = headerList;
    this.taskList = taskList;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBriveLinBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent: the root is neither sized against a container nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBriveLinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching still sizes the root by the parent's layout
    // params. Adding it afterwards needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.brivelin_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBriveLinBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first miss breaks out with id set to that view. If both
    // brivelin_back and brivelin_count were missing, the message would name only brivelin_back.
    missingId: {
      id = R.id.brivelin_avatar;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.brivelin_nickname;
      TextView nicknameText = ViewBindings.findChildViewById(rootView, id);
      if (nicknameText == null) {
        break missingId;
      }

      id = R.id.brivelin_back;
      TextView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.brivelin_flipper;
      AdapterViewFlipper flipper = ViewBindings.findChildViewById(rootView, id);
      if (flipper == null) {
        break missingId;
      }

      id = R.id.brivelin_count;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.brivelin_progress;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.brivelin_header_list;
      RecyclerView headerList = ViewBindings.findChildViewById(rootView, id);
      if (headerList == null) {
        break missingId;
      }

      id = R.id.brivelin_task_list;
      RecyclerView taskList = ViewBindings.findChildViewById(rootView, id);
      if (taskList == null) {
        break missingId;
      }

      id = R.id.brivelin_ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout.
      return new ActivityBriveLinBinding((FrameLayout) rootView, avatarImage, nicknameText, backButton, flipper, countText, progressBar, headerList, taskList, adContainer);
    }
    // getResourceName gives the missing id as package:type/name, which ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
