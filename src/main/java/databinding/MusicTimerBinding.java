/*
 * Binds the music timer screen: a ConstraintLayout root with a TitleBar, a cover image, a title
 * text, a PlayerSeekBar and a play button. inflate builds the tree without a parent and passes it
 * to bind, which looks up the five children in that order. Any absent child stops the lookup with
 * an exception naming it, so the holder is never built with a null field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.util2.StringDecoder;
import com.mob.ui.musictimer.PlayerSeekBar;
import com.mob.ui.musictimer.TitleBar;
import neo.android.ctscroge.tjb.R;

public final class MusicTimerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;
  @NonNull
  public final TitleBar adPolicy;
  @NonNull
  public final ImageView cover;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final PlayerSeekBar seekBar;
  @NonNull
  public final ImageView playButton;
  private MusicTimerBinding(@NonNull ConstraintLayout rootView, @NonNull TitleBar adPolicy, @NonNull ImageView cover,
      @NonNull TextView titleText, @NonNull PlayerSeekBar seekBar, @NonNull ImageView playButton) {
    this.rootView = rootView;
    this.adPolicy = adPolicy;
    this.cover = cover;
    this.titleText = titleText;
    this.seekBar = seekBar;
    this.playButton = playButton;
  }
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicTimerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params; the caller
    // attaches the returned root.
    return bind(inflater.inflate(R.layout.music_timer, null, false));
  }

  @NonNull
  public static MusicTimerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.adPolicy;
      // The custom TitleBar and PlayerSeekBar types come from the locals' declared types, so a
      // different view class under these ids throws ClassCastException at the assignment.
      TitleBar adPolicy = ViewBindings.findChildViewById(rootView, id);
      if (adPolicy == null) {
        break missingId;
      }
      id = R.id.cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.seekBar;
      PlayerSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }
      id = R.id.playButton;
      ImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }
      // Reached only when every lookup succeeded.
      return new MusicTimerBinding((ConstraintLayout) rootView, adPolicy, cover, titleText, seekBar, playButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
