/*
 * Binds the video_player layout: a FrameLayout root with a ViewPager2, a LinearLayout of
 * indicators, a TextView close button and a FrameLayout ad container. It has a single inflate
 * overload that always inflates without a parent, so this class never attaches the view; the
 * caller must add getRoot to a container itself. bind resolves the four children in order and
 * throws on the first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewpager2.widget.ViewPager2;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.util2.StringDecoder;
import neo.android.ctscroge.tjb.R;

public final class VideoPlayerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;
  @NonNull
  public final ViewPager2 viewPager;
  @NonNull
  public final LinearLayout indicatorContainer;
  @NonNull
  public final TextView closeButton;
  @NonNull
  public final FrameLayout adContainer;
  private VideoPlayerBinding(@NonNull FrameLayout rootView, @NonNull ViewPager2 viewPager, @NonNull LinearLayout indicatorContainer, @NonNull TextView closeButton, @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.indicatorContainer = indicatorContainer;
    this.closeButton = closeButton;
    this.adContainer = adContainer;
  }
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater ignores the root's layout_* attributes and gives it no
    // LayoutParams until it is added to a parent.
    return bind(inflater.inflate(R.layout.video_player, null, false));
  }

  @NonNull
  public static VideoPlayerBinding bind(@NonNull View rootView) {
    int id;
    // Order matters only for the error message: viewPager is checked first, so a layout missing
    // both viewPager and adContainer reports viewPager.
    missingId: {
      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }
      id = R.id.indicatorContainer;
      LinearLayout indicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (indicatorContainer == null) {
        break missingId;
      }
      id = R.id.closeButton;
      TextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }
      // The root cast requires a FrameLayout, and closeButton must be a TextView or a subclass.
      return new VideoPlayerBinding((FrameLayout) rootView, viewPager, indicatorContainer, closeButton, adContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
