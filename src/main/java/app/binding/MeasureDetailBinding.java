/*
 * Holds typed references to the views of the measure_detail layout: a ConstraintLayout root, a
 * title TextView, two nested ConstraintLayouts and four label TextViews. Both inflate overloads
 * inflate that layout and pass its root to bind. bind finds each child by id and builds the
 * binding, or throws a NullPointerException naming the first id it could not find. getRoot and
 * getRootLayout return the same root, so the binding works wherever a ViewBinding is expected.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.util2.StringDecoder;

import com.velladex.ui_measure.R;

public final class MeasureDetailBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  @NonNull
  public final android.widget.TextView titleView;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout panelLayout;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;

  @NonNull
  public final android.widget.TextView heightLabel;

  @NonNull
  public final android.widget.TextView angleLabel;

  @NonNull
  public final android.widget.TextView distanceLabel;

  @NonNull
  public final android.widget.TextView resultLabel;

  public MeasureDetailBinding(
      @NonNull androidx.constraintlayout.widget.ConstraintLayout rootLayout,
      @NonNull android.widget.TextView titleView,
      @NonNull androidx.constraintlayout.widget.ConstraintLayout panelLayout,
      @NonNull androidx.constraintlayout.widget.ConstraintLayout contentLayout,
      @NonNull android.widget.TextView heightLabel,
      @NonNull android.widget.TextView angleLabel,
      @NonNull android.widget.TextView distanceLabel,
      @NonNull android.widget.TextView resultLabel) {
    this.rootLayout = rootLayout;
    this.titleView = titleView;
    this.panelLayout = panelLayout;
    this.contentLayout = contentLayout;
    this.heightLabel = heightLabel;
    this.angleLabel = angleLabel;
    this.distanceLabel = distanceLabel;
    this.resultLabel = resultLabel;
  }

  /**
   * Returns the same object as getRoot, but typed as ConstraintLayout rather than View.
   */
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static MeasureDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout parameters are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeasureDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets it supply layout parameters while attaching
    // stays under this method's control; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.measure_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeasureDetailBinding bind(@NonNull View rootView) {
    // Looks up each child view; a missing one breaks out to the exception below.
    int id;
    // Each step stores id before searching, so after a break the variable still holds the id of
    // the view that was not found, and the single throw below serves every lookup.
    missingId: {
      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.panel_layout;
      ConstraintLayout panelLayout = ViewBindings.findChildViewById(rootView, id);
      if (panelLayout == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.height_label;
      TextView heightLabel = ViewBindings.findChildViewById(rootView, id);
      if (heightLabel == null) {
        break missingId;
      }

      id = R.id.angle_label;
      TextView angleLabel = ViewBindings.findChildViewById(rootView, id);
      if (angleLabel == null) {
        break missingId;
      }

      id = R.id.distance_label;
      TextView distanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (distanceLabel == null) {
        break missingId;
      }

      id = R.id.result_label;
      TextView resultLabel = ViewBindings.findChildViewById(rootView, id);
      if (resultLabel == null) {
        break missingId;
      }

      // The root itself is cast to ConstraintLayout, so binding a view of any other type throws
      // ClassCastException.
      return new MeasureDetailBinding((ConstraintLayout) rootView, titleView, panelLayout,
          contentLayout, heightLabel, angleLabel, distanceLabel, resultLabel);
    }
    // Reached only after a lookup returned null; getResourceName turns the numeric id into its
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
