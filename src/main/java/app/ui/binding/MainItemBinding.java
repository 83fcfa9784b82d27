/*
 * Holds typed references to the views of the main_item layout. inflate builds the layout and
 * passes its root to bind, which looks up fifteen child views by id and builds the binding only if
 * it finds every one. bind casts the root to ConstraintLayout without a check. Lookups run in a
 * fixed order and stop at the first missing view, whose resource name ends the message of the
 * exception thrown.
 */
package app.ui.binding;

import app.util2.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.app.mobile.ui.pwheel.R;

public final class MainItemBinding implements ViewBinding {
  /**
   * Root of the inflated layout; getRoot returns it as a View, and getRootLayout returns it typed
   * as ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FrameLayout frameContainer;

  /**
   * imageOne through imageSeven come from the ids image_one through image_seven, in that order.
   */
  @NonNull
  public final AppCompatImageView imageOne;

  @NonNull
  public final AppCompatImageView imageTwo;

  @NonNull
  public final AppCompatImageView imageThree;

  @NonNull
  public final AppCompatImageView imageFour;

  @NonNull
  public final AppCompatImageView imageFive;

  @NonNull
  public final AppCompatImageView imageSix;

  @NonNull
  public final AppCompatImageView imageSeven;

  @NonNull
  public final LottieAnimationView animationView;

  /**
   * A list nested inside the item; this binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final View divider;

  /**
   * Stores the views as given without checking them; when built through bind, every argument has
   * already been found non-null.
   */
  public MainItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatCheckBox checkBox,
      @NonNull ConstraintLayout contentLayout, @NonNull FrameLayout frameContainer,
      @NonNull AppCompatImageView imageOne, @NonNull AppCompatImageView imageTwo,
      @NonNull AppCompatImageView imageThree, @NonNull AppCompatImageView imageFour,
      @NonNull AppCompatImageView imageFive, @NonNull AppCompatImageView imageSix,
      @NonNull AppCompatImageView imageSeven, @NonNull LottieAnimationView animationView,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView subtitleText, @NonNull View divider) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.contentLayout = contentLayout;
    this.frameContainer = frameContainer;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.imageFour = imageFour;
    this.imageFive = imageFive;
    this.imageSix = imageSix;
    this.imageSeven = imageSeven;
    this.animationView = animationView;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.divider = divider;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not resolved against any
   * container.
   */
  @NonNull
  public static MainItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root; attaching happens
    // through addView. When attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.main_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException when any of the fifteen views is absent and ClassCastException
   * when rootView is not a ConstraintLayout.
   */
  @NonNull
  public static MainItemBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // id is set before each lookup, so on break it holds the id that failed; for example, if
      // image_three is missing, id is R.id.image_three and the later ids are never searched.
      id = R.id.check_box;
      // findChildViewById searches the views below rootView, not rootView itself.
      AppCompatCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.image_one;
      AppCompatImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = R.id.image_two;
      AppCompatImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = R.id.image_three;
      AppCompatImageView imageThree = ViewBindings.findChildViewById(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      id = R.id.image_four;
      AppCompatImageView imageFour = ViewBindings.findChildViewById(rootView, id);
      if (imageFour == null) {
        break missingId;
      }

      id = R.id.image_five;
      AppCompatImageView imageFive = ViewBindings.findChildViewById(rootView, id);
      if (imageFive == null) {
        break missingId;
      }

      id = R.id.image_six;
      AppCompatImageView imageSix = ViewBindings.findChildViewById(rootView, id);
      if (imageSix == null) {
        break missingId;
      }

      id = R.id.image_seven;
      AppCompatImageView imageSeven = ViewBindings.findChildViewById(rootView, id);
      if (imageSeven == null) {
        break missingId;
      }

      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed.
      return new MainItemBinding((ConstraintLayout) rootView, checkBox, contentLayout,
          frameContainer, imageOne, imageTwo, imageThree, imageFour, imageFive, imageSix,
          imageSeven, animationView, recyclerView, titleText, subtitleText, divider);
    }
    // getResourceName gives the full resource name of the failing id, which is appended to the
    // text StringDecoder returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
