/*
 * Holds typed references to the measure_result layout: back, guide and close buttons, a content
 * frame, five texts for the height, the distance, the user's height and the up and down angles,
 * and a banner frame. bind looks up the ten views in the order the fields are declared and returns
 * a binding only when all are present; otherwise it throws with the first missing id. inflate
 * builds the tree and passes its root to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.util2.StringDecoder;
import neo.android.ctscroge.tjb.R;

/** A height measurement's result (app.ads4.MeasureActivity). */
public final class ActivityMeasureBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, so bind requires the layout's root to be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView backButton;

  @NonNull
  public final TextView guideButton;

  @NonNull
  public final TextView closeButton;

  /**
   * Found as a FrameLayout; bind checks only that it exists, not what it holds.
   */
  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final TextView heightText;

  @NonNull
  public final TextView distanceText;

  @NonNull
  public final TextView userHeightText;

  @NonNull
  public final TextView upAngleText;

  @NonNull
  public final TextView downAngleText;

  @NonNull
  public final FrameLayout bannerContainer;

  private ActivityMeasureBinding(@NonNull LinearLayout rootView, @NonNull TextView backButton, @NonNull TextView guideButton, @NonNull TextView closeButton, @NonNull FrameLayout contentLayout, @NonNull TextView heightText, @NonNull TextView distanceText, @NonNull TextView userHeightText, @NonNull TextView upAngleText, @NonNull TextView downAngleText, @NonNull FrameLayout bannerContainer) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.guideButton = guideButton;
    this.closeButton = closeButton;
    this.contentLayout = contentLayout;
    this.heightText = heightText;
    this.distanceText = distanceText;
    this.userHeightText = userHeightText;
    this.upAngleText = upAngleText;
    this.downAngleText = downAngleText;
    this.bannerContainer = bannerContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMeasureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeasureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With false, the inflater returns the layout's root, which bind casts and checks, and the
    // parent only lends layout params. The view is attached by hand afterwards, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.measure_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeasureBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id at the missing view, and every failure
    // reaches the one throw below.
    missingId: {
      id = R.id.measure_back;
      TextView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.measure_guide;
      TextView guideButton = ViewBindings.findChildViewById(rootView, id);
      if (guideButton == null) {
        break missingId;
      }

      id = R.id.measure_close;
      TextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.measure_content;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.measure_height;
      TextView heightText = ViewBindings.findChildViewById(rootView, id);
      if (heightText == null) {
        break missingId;
      }

      id = R.id.measure_distance;
      TextView distanceText = ViewBindings.findChildViewById(rootView, id);
      if (distanceText == null) {
        break missingId;
      }

      id = R.id.measure_user_height;
      TextView userHeightText = ViewBindings.findChildViewById(rootView, id);
      if (userHeightText == null) {
        break missingId;
      }

      id = R.id.measure_up_angle;
      TextView upAngleText = ViewBindings.findChildViewById(rootView, id);
      if (upAngleText == null) {
        break missingId;
      }

      id = R.id.measure_down_angle;
      TextView downAngleText = ViewBindings.findChildViewById(rootView, id);
      if (downAngleText == null) {
        break missingId;
      }

      id = R.id.measure_banner;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the root has another type, even when
      // all ten children were found.
      return new ActivityMeasureBinding((LinearLayout) rootView, backButton, guideButton, closeButton, contentLayout, heightText, distanceText, userHeightText, upAngleText, downAngleText, bannerContainer);
    }
    // The missing id becomes its full resource name, which ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
