/*
 * Holds typed references to the measure_score_page layout: a close button, an image with its text,
 * a ViewPager2 with a PageIndicatorView, and two ad frames, one above and one below. bind looks up
 * all seven views in declaration order and throws with the first missing id; inflate builds the
 * tree and passes its root to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

/** A photo recognition result (app.ads4.ScoreResultActivity). */
public final class ActivityScoreResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView closeButton;

  /**
   * Bound from measure_banner, while bottomAdContainer comes from measure_ad, so only their ids
   * tell the two ad frames apart.
   */
  @NonNull
  public final FrameLayout topAdContainer;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * A view class from app.measure; the layout must declare that class under measure_indicator, or
   * the assignment in bind fails its cast.
   */
  @NonNull
  public final PageIndicatorView indicator;

  @NonNull
  public final FrameLayout bottomAdContainer;

  private ActivityScoreResultBinding(@NonNull LinearLayout rootView, @NonNull TextView closeButton, @NonNull FrameLayout topAdContainer, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull ViewPager2 viewPager, @NonNull PageIndicatorView indicator, @NonNull FrameLayout bottomAdContainer) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.topAdContainer = topAdContainer;
    this.imageView = imageView;
    this.textView = textView;
    this.viewPager = viewPager;
    this.indicator = indicator;
    this.bottomAdContainer = bottomAdContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScoreResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScoreResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With false, the inflater returns the layout's root rather than the parent, so bind gets the
    // LinearLayout it casts. Attaching is done by hand, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.measure_score_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScoreResultBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id at the missing view, and every failure
    // shares the single throw below.
    missingId: {
      id = R.id.measure_close;
      TextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.measure_banner;
      FrameLayout topAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (topAdContainer == null) {
        break missingId;
      }

      id = R.id.measure_image;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.measure_text;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.measure_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.measure_indicator;
      PageIndicatorView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.measure_ad;
      FrameLayout bottomAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomAdContainer == null) {
        break missingId;
      }

      return new ActivityScoreResultBinding((LinearLayout) rootView, closeButton, topAdContainer, imageView, textView, viewPager, indicator, bottomAdContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the missing id's full resource name, for example the name of
    // measure_pager when the pager is absent.
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
