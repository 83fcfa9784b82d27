/*
 * Binds R.layout.checkin_reward_loading: a loading icon as a plain View and a reward TextView
 * under a LinearLayout root. The one-argument inflate passes a null parent and no attaching to the
 * three-argument one, which inflates and calls bind. bind resolves loadingIcon, then rewardText.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.util2.StringDecoder;
import neo.android.ctscroge.tjb.R;

public final class DialogRewardLoadingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  @NonNull
  public final View loadingIcon;
  @NonNull
  public final TextView rewardText;
  private DialogRewardLoadingBinding(@NonNull LinearLayout rootView, @NonNull View loadingIcon, @NonNull TextView rewardText) {
    this.rootView = rootView;
    this.loadingIcon = loadingIcon;
    this.rewardText = rewardText;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRewardLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRewardLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflater from attaching the root; addView does that only when
    // asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.checkin_reward_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRewardLoadingBinding bind(@NonNull View rootView) {
    int id;
    // loadingIcon only needs to exist. rewardText must also be a TextView, or its assignment
    // throws ClassCastException.
    missingId: {
      id = R.id.loadingIcon;
      View loadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (loadingIcon == null) {
        break missingId;
      }
      id = R.id.rewardText;
      TextView rewardText = ViewBindings.findChildViewById(rootView, id);
      if (rewardText == null) {
        break missingId;
      }
      return new DialogRewardLoadingBinding((LinearLayout) rootView, loadingIcon, rewardText);
    }
    // Only the first missing id is reported; if both are absent, the message names loadingIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
