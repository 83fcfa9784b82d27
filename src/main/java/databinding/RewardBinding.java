/*
 * Binds the novice_reward layout to a binding that holds its LinearLayout root and one reward text
 * view. That view is found by the id novice_reward_amount, whose name differs from the rewardText
 * field, so the layout must keep that id.
 */
package databinding;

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

public final class RewardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  @NonNull
  public final TextView rewardText;
  private RewardBinding(@NonNull LinearLayout rootView, @NonNull TextView rewardText) {
    this.rootView = rootView;
    this.rewardText = rewardText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added to parent only when asked, so parent may be null
    // when attachToParent is false.
    View root = inflater.inflate(R.layout.novice_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.novice_reward_amount;
      TextView rewardText = ViewBindings.findChildViewById(rootView, id);
      if (rewardText == null) {
        break missingId;
      }

      return new RewardBinding((LinearLayout) rootView, rewardText);
    }
    // Reached only by the break above. getResourceName turns the failed id into its full resource
    // name, which ends the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
