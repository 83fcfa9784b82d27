/*
 * Gives typed access to the crossword layout: the puzzle view, progress and counter texts, letter
 * and word lists, hint icon, score and times texts, the Lottie reward button and the next button.
 * Both inflate overloads inflate the layout and pass the tree to bind. bind resolves the ten child
 * ids in order and throws a NullPointerException ending in the resource name of the first missing
 * one. rootView and rootLayout refer to the same FrameLayout, so callers may use either.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.util2.StringDecoder;
import com.airbnb.lottie.LottieAnimationView;
import com.dradaren.mobile.ui.crossword.CrosswordView;
import neo.android.ctscroge.tjb.R;

public final class CrosswordBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;
  /**
   * This is the same object as rootView; bind casts the root once for each field and looks up no
   * separate view for it.
   */
  @NonNull
  public final FrameLayout rootLayout;
  @NonNull
  public final CrosswordView crosswordView;
  @NonNull
  public final TextView progressText;
  @NonNull
  public final TextView counterText;
  @NonNull
  public final RecyclerView letterList;
  @NonNull
  public final ImageView hintIcon;
  @NonNull
  public final TextView scoreText;
  @NonNull
  public final RecyclerView wordList;
  @NonNull
  public final LottieAnimationView rewardButton;
  @NonNull
  public final Button nextButton;
  @NonNull
  public final TextView timesText;
  private CrosswordBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout rootLayout,
      @NonNull CrosswordView crosswordView,
      @NonNull TextView progressText,
      @NonNull TextView counterText,
      @NonNull RecyclerView letterList,
      @NonNull ImageView hintIcon,
      @NonNull TextView scoreText,
      @NonNull RecyclerView wordList,
      @NonNull LottieAnimationView rewardButton,
      @NonNull Button nextButton,
      @NonNull TextView timesText) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.crosswordView = crosswordView;
    this.progressText = progressText;
    this.counterText = counterText;
    this.letterList = letterList;
    this.hintIcon = hintIcon;
    this.scoreText = scoreText;
    this.wordList = wordList;
    this.rewardButton = rewardButton;
    this.nextButton = nextButton;
    this.timesText = timesText;
  }
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CrosswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CrosswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. addView below attaches the root when asked, and in
    // that case needs a non-null parent.
    View root = inflater.inflate(R.layout.crossword, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CrosswordBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a null result breaks out with id still naming the failed view.
    // For example, a missing letterList reports letterList and skips the six lookups after it.
    missingId: {
      // The root view is itself the root layout
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.crosswordView;
      CrosswordView crosswordView = ViewBindings.findChildViewById(rootView, id);
      if (crosswordView == null) {
        break missingId;
      }

      id = R.id.progressText;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.counterText;
      TextView counterText = ViewBindings.findChildViewById(rootView, id);
      if (counterText == null) {
        break missingId;
      }

      id = R.id.letterList;
      RecyclerView letterList = ViewBindings.findChildViewById(rootView, id);
      if (letterList == null) {
        break missingId;
      }

      id = R.id.hintIcon;
      ImageView hintIcon = ViewBindings.findChildViewById(rootView, id);
      if (hintIcon == null) {
        break missingId;
      }

      id = R.id.scoreText;
      TextView scoreText = ViewBindings.findChildViewById(rootView, id);
      if (scoreText == null) {
        break missingId;
      }

      id = R.id.wordList;
      RecyclerView wordList = ViewBindings.findChildViewById(rootView, id);
      if (wordList == null) {
        break missingId;
      }

      id = R.id.rewardButton;
      LottieAnimationView rewardButton = ViewBindings.findChildViewById(rootView, id);
      if (rewardButton == null) {
        break missingId;
      }

      id = R.id.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.timesText;
      TextView timesText = ViewBindings.findChildViewById(rootView, id);
      if (timesText == null) {
        break missingId;
      }

      // The second cast of rootView is to the same type as rootLayout, so both fields end up
      // pointing at one view.
      return new CrosswordBinding((FrameLayout) rootView, rootLayout, crosswordView, progressText, counterText, letterList, hintIcon, scoreText, wordList, rewardButton, nextButton, timesText);
    }
    // getResourceName turns the numeric id back into its package:type/name form, which is appended
    // to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
