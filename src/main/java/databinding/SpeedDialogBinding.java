/*
 * Binds the speed_dialog layout. inflate creates the tree with no parent, and bind looks up
 * fifteen views by id (a SpeedSlider, a speed text, a SwitchCompat and twelve buttons) and stores
 * them in a new binding with a LinearLayout root. There is no inflate overload that takes a
 * parent, so a caller that wants the view inside a ViewGroup must add getRoot itself. Lookup stops
 * at the first missing id and throws, so a returned binding has every field non-null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Button;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import app.player.speed.SpeedSlider;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.util2.StringDecoder;
import neo.android.ctscroge.tjb.R;

public final class SpeedDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  /**
   * A SpeedSlider from app.player.speed. bind casts to this class at the assignment, so the layout
   * must use it for this id.
   */
  @NonNull
  public final SpeedSlider speedController;
  @NonNull
  public final TextView speedText;
  @NonNull
  public final SwitchCompat preservePitchSwitch;
  @NonNull
  public final Button stepUpButton;
  @NonNull
  public final Button stepDownButton;
  @NonNull
  public final Button normalButton;
  /**
   * Each preset button field is bound in bind to the id of the same name.
   */
  @NonNull
  public final Button speed0Point2Button;
  @NonNull
  public final Button speed0Point5Button;
  @NonNull
  public final Button speed1Button;
  @NonNull
  public final Button speed1Point5Button;
  @NonNull
  public final Button speed2Button;
  @NonNull
  public final Button speed2Point5Button;
  @NonNull
  public final Button speed3Button;
  @NonNull
  public final Button speed3Point5Button;
  @NonNull
  public final Button speed4Button;
  private SpeedDialogBinding(@NonNull LinearLayout rootView, @NonNull SpeedSlider speedController, @NonNull TextView speedText, @NonNull SwitchCompat preservePitchSwitch, @NonNull Button stepUpButton, @NonNull Button stepDownButton, @NonNull Button normalButton, @NonNull Button speed0Point2Button, @NonNull Button speed0Point5Button, @NonNull Button speed1Button, @NonNull Button speed1Point5Button, @NonNull Button speed2Button, @NonNull Button speed2Point5Button, @NonNull Button speed3Button, @NonNull Button speed3Point5Button, @NonNull Button speed4Button) {
    this.rootView = rootView;
    this.speedController = speedController;
    this.speedText = speedText;
    this.preservePitchSwitch = preservePitchSwitch;
    this.stepUpButton = stepUpButton;
    this.stepDownButton = stepDownButton;
    this.normalButton = normalButton;
    this.speed0Point2Button = speed0Point2Button;
    this.speed0Point5Button = speed0Point5Button;
    this.speed1Button = speed1Button;
    this.speed1Point5Button = speed1Point5Button;
    this.speed2Button = speed2Button;
    this.speed2Point5Button = speed2Point5Button;
    this.speed3Button = speed3Button;
    this.speed3Point5Button = speed3Point5Button;
    this.speed4Button = speed4Button;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeedDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_* attributes have no parent to build LayoutParams
    // from, so they are dropped. Whoever places getRoot in a container supplies its params.
    return bind(inflater.inflate(R.layout.speed_dialog, null, false));
  }

  @NonNull
  public static SpeedDialogBinding bind(@NonNull View rootView) {
    // Holds the id being looked up. After a break it names the missing view, because each step
    // sets it before calling findChildViewById.
    int id;
    missingId: {
      // Lookups run in the constructor's parameter order: slider, text, switch, the step and
      // normal buttons, then the nine preset buttons from 0.2 up to 4. For example, with both
      // speedText and speed4Button missing, only speedText is reported.
      id = R.id.speedController;
      SpeedSlider speedController = ViewBindings.findChildViewById(rootView, id);
      if (speedController == null) {
        break missingId;
      }
      id = R.id.speedText;
      TextView speedText = ViewBindings.findChildViewById(rootView, id);
      if (speedText == null) {
        break missingId;
      }
      id = R.id.preservePitchSwitch;
      // The result is a SwitchCompat; a plain Switch with this id would fail the cast at this
      // assignment with ClassCastException.
      SwitchCompat preservePitchSwitch = ViewBindings.findChildViewById(rootView, id);
      if (preservePitchSwitch == null) {
        break missingId;
      }
      id = R.id.stepUpButton;
      Button stepUpButton = ViewBindings.findChildViewById(rootView, id);
      if (stepUpButton == null) {
        break missingId;
      }
      id = R.id.stepDownButton;
      Button stepDownButton = ViewBindings.findChildViewById(rootView, id);
      if (stepDownButton == null) {
        break missingId;
      }
      id = R.id.normalButton;
      Button normalButton = ViewBindings.findChildViewById(rootView, id);
      if (normalButton == null) {
        break missingId;
      }
      id = R.id.speed0Point2Button;
      Button speed0Point2Button = ViewBindings.findChildViewById(rootView, id);
      if (speed0Point2Button == null) {
        break missingId;
      }
      id = R.id.speed0Point5Button;
      Button speed0Point5Button = ViewBindings.findChildViewById(rootView, id);
      if (speed0Point5Button == null) {
        break missingId;
      }
      id = R.id.speed1Button;
      Button speed1Button = ViewBindings.findChildViewById(rootView, id);
      if (speed1Button == null) {
        break missingId;
      }
      id = R.id.speed1Point5Button;
      Button speed1Point5Button = ViewBindings.findChildViewById(rootView, id);
      if (speed1Point5Button == null) {
        break missingId;
      }
      id = R.id.speed2Button;
      Button speed2Button = ViewBindings.findChildViewById(rootView, id);
      if (speed2Button == null) {
        break missingId;
      }
      id = R.id.speed2Point5Button;
      Button speed2Point5Button = ViewBindings.findChildViewById(rootView, id);
      if (speed2Point5Button == null) {
        break missingId;
      }
      id = R.id.speed3Button;
      Button speed3Button = ViewBindings.findChildViewById(rootView, id);
      if (speed3Button == null) {
        break missingId;
      }
      id = R.id.speed3Point5Button;
      Button speed3Point5Button = ViewBindings.findChildViewById(rootView, id);
      if (speed3Point5Button == null) {
        break missingId;
      }
      id = R.id.speed4Button;
      Button speed4Button = ViewBindings.findChildViewById(rootView, id);
      if (speed4Button == null) {
        break missingId;
      }
      // The LinearLayout cast comes last, after all fifteen lookups succeed.
      return new SpeedDialogBinding((LinearLayout) rootView, speedController, speedText, preservePitchSwitch, stepUpButton, stepDownButton, normalButton, speed0Point2Button, speed0Point5Button, speed1Button, speed1Point5Button, speed2Button, speed2Point5Button, speed3Button, speed3Point5Button, speed4Button);
    }
    // Only reached through a break. The message ends with the resource name of the failed id, so a
    // missing preset button such as speed2Point5Button is named in full.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
