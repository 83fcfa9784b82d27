/*
 * Binds the measure_guide layout, mapping six ids to a list, four option texts and a confirm text.
 * The field names differ from the ids, for example recyclerView comes from measure_recycler and
 * confirmButton from dialog_confirm, so a renamed id in the layout must be changed in bind, not in
 * the fields. inflate forwards its root to bind, which does each lookup and reports the first
 * missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.util2.StringDecoder;
import neo.android.ctscroge.tjb.R;

/** The recognition tab (app.ads4.GuideFragment). */
public final class FragmentGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView optionOne;

  @NonNull
  public final TextView optionTwo;

  @NonNull
  public final TextView optionThree;

  @NonNull
  public final TextView optionFour;

  @NonNull
  public final TextView confirmButton;

  private FragmentGuideBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView, @NonNull TextView optionOne, @NonNull TextView optionTwo, @NonNull TextView optionThree, @NonNull TextView optionFour, @NonNull TextView confirmButton) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.optionOne = optionOne;
    this.optionTwo = optionTwo;
    this.optionThree = optionThree;
    this.optionFour = optionFour;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation is done without attaching so that bind runs on the same root whether or not the
    // caller asked for it to be added to parent.
    View root = inflater.inflate(R.layout.measure_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuideBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so on a break it names the lookup that just failed; if
    // the list and the first two options exist but guide_option_three does not, the message ends
    // with that id's name.
    missingId: {
      id = R.id.measure_recycler;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.guide_option_one;
      TextView optionOne = ViewBindings.findChildViewById(rootView, id);
      if (optionOne == null) {
        break missingId;
      }

      id = R.id.guide_option_two;
      TextView optionTwo = ViewBindings.findChildViewById(rootView, id);
      if (optionTwo == null) {
        break missingId;
      }

      id = R.id.guide_option_three;
      TextView optionThree = ViewBindings.findChildViewById(rootView, id);
      if (optionThree == null) {
        break missingId;
      }

      id = R.id.guide_option_four;
      TextView optionFour = ViewBindings.findChildViewById(rootView, id);
      if (optionFour == null) {
        break missingId;
      }

      // dialog_confirm is also looked up by PermissionBinding; each binding searches only below
      // its own root, so the shared id does not mix up the two layouts.
      id = R.id.dialog_confirm;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the cast is the last check and runs only after every
      // child was found.
      return new FragmentGuideBinding((LinearLayout) rootView, recyclerView, optionOne, optionTwo, optionThree, optionFour, confirmButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
