/*
 * Inflates the measure_score_result layout and binds an ImageView, a result TextView, a
 * ViewPager2, a PageIndicatorView and an action TextView under a LinearLayout root. bind looks
 * these up in that order and either builds the binding from all five or throws a
 * NullPointerException that names the first missing id. The pager and indicator are bound as
 * separate views; this class does not connect them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import app.measure.PageIndicatorView;
import app.util2.StringDecoder;
import neo.android.ctscroge.tjb.R;

/** A photo recognition result (com.velladex.ui_measure.MeasureResultActivity). */
public final class ConfirmDialog implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textResult;

  @NonNull
  public final ViewPager2 pager;

  /**
   * Typed as app.measure.PageIndicatorView, so the view with the measure_indicator id must be that
   * class for the lookup's assignment to succeed.
   */
  @NonNull
  public final PageIndicatorView indicator;

  @NonNull
  public final TextView actionButton;

  private ConfirmDialog(@NonNull LinearLayout rootView, @NonNull ImageView imageView, @NonNull TextView textResult, @NonNull ViewPager2 pager, @NonNull PageIndicatorView indicator, @NonNull TextView actionButton) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textResult = textResult;
    this.pager = pager;
    this.indicator = indicator;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmDialog inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmDialog inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false returns the inflated root instead of parent; when attachToParent is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.measure_score_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmDialog bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.measure_image;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.measure_text;
      TextView textResult = ViewBindings.findChildViewById(rootView, id);
      if (textResult == null) {
        break missingId;
      }

      id = R.id.measure_pager;
      // The assignment fixes the type to androidx ViewPager2, so a view of the older ViewPager
      // class at this id throws ClassCastException here.
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.measure_indicator;
      PageIndicatorView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.measure_action;
      TextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      return new ConfirmDialog((LinearLayout) rootView, imageView, textResult, pager, indicator, actionButton);
    }
    // For example, if measure_pager is absent after measure_image and measure_text were found, id
    // holds measure_pager and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
