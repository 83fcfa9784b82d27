/*
 * Holds typed references to the prize-wheel layout's views. inflate builds fragment_pwheel and
 * passes it to bind. bind looks up eight child ids in a fixed order, throws on the first missing
 * one, and casts each view by position into its field. premiumIcon is exposed as a ViewBinding
 * whose getRoot() returns the found view.
 */
package com.b.w.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.util2.StringDecoder;
import com.app.mobile.ui.pwheel.R;
import com.app.mobile.ui.pwheel.SpinButton;
import com.app.mobile.ui.pwheel.WheelView;

/** The segment wheel of PrizeWheelFragment: the wheel, spins left, spin button, its ad's state and container. */
public final class FragmentPwheelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  @NonNull
  public final WheelView wheelView;
  @NonNull
  public final TextView totalSpinsTxt;
  @NonNull
  public final SpinButton spinButton;
  @NonNull
  public final CompoundButton autoSwitch;
  @NonNull
  public final View loadIndicator;
  @NonNull
  public final View vikitik;
  @NonNull
  public final ViewBinding premiumIcon;
  @NonNull
  public final FrameLayout adContainer;
  private FragmentPwheelBinding(@NonNull LinearLayout rootView, @NonNull WheelView wheelView,
      @NonNull TextView totalSpinsTxt, @NonNull SpinButton spinButton, @NonNull CompoundButton autoSwitch,
      @NonNull View loadIndicator, @NonNull View vikitik, @NonNull View premiumIcon, @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.wheelView = wheelView;
    this.totalSpinsTxt = totalSpinsTxt;
    this.spinButton = spinButton;
    this.autoSwitch = autoSwitch;
    this.loadIndicator = loadIndicator;
    this.vikitik = vikitik;
    // The lambda implements ViewBinding's single method getRoot, so callers reach the premium icon
    // view through premiumIcon.getRoot().
    this.premiumIcon = () -> premiumIcon;
    this.adContainer = adContainer;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPwheelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and then added by hand when requested. attachToParent true
    // therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_pwheel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPwheelBinding bind(@NonNull View rootView) {
    // The order of ids must match the indexes used in the constructor call below. Reordering one
    // without the other casts views into the wrong fields and throws ClassCastException.
    int[] ids = {R.id.wheel_view, R.id.total_spins_txt, R.id.spin_button, R.id.auto_switch, R.id.load_indicator,
        R.id.vikitik, R.id.premium_icon, R.id.ad_container};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // Searches all descendants of rootView, not only its direct children.
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        String missingId = rootView.getResources().getResourceName(ids[i]);
        // The message ends with the missing view's full resource name, of the form
        // package:id/name.
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
      }
    }
    // The root must be a LinearLayout, or the cast throws.
    return new FragmentPwheelBinding((LinearLayout) rootView, (WheelView) views[0], (TextView) views[1],
        (SpinButton) views[2], (CompoundButton) views[3], views[4], views[5], views[6], (FrameLayout) views[7]);
  }
}
