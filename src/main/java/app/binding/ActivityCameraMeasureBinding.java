/*
 * Holds typed references to the views of the measure_height_camera layout: a camera PreviewView, a
 * flash overlay, mode, height, help, reset, shutter and action buttons, two hint texts, and a
 * nested panel bound through MeasurePanelBinding. inflate builds the view tree and hands its root
 * to bind. bind looks up each child by id in a fixed order and either returns a filled binding or
 * throws with the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.util2.StringDecoder;
import neo.android.ctscroge.tjb.R;

/** The height measurement camera (com.velladex.ui_measure.CameraMeasureActivity). */
public final class ActivityCameraMeasureBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot, which returns it typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final FrameLayout flashOverlay;

  @NonNull
  public final TextView backButton;

  @NonNull
  public final TextView groundModeButton;

  @NonNull
  public final TextView airModeButton;

  @NonNull
  public final TextView heightButton;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView stepHint;

  @NonNull
  public final TextView showDialogButton;

  @NonNull
  public final TextView resetButton;

  @NonNull
  public final TextView mainButton;

  @NonNull
  public final TextView actionButton;

  /**
   * This is not a view but a second binding, built from the view with id measure_panel, so its
   * children are bound at the moment this binding is made.
   */
  @NonNull
  public final MeasurePanelBinding panel;

  private ActivityCameraMeasureBinding(@NonNull FrameLayout rootView, @NonNull PreviewView previewView, @NonNull FrameLayout flashOverlay, @NonNull TextView backButton, @NonNull TextView groundModeButton, @NonNull TextView airModeButton, @NonNull TextView heightButton, @NonNull TextView hintText, @NonNull TextView stepHint, @NonNull TextView showDialogButton, @NonNull TextView resetButton, @NonNull TextView mainButton, @NonNull TextView actionButton, @NonNull MeasurePanelBinding panel) {
    this.rootView = rootView;
    this.previewView = previewView;
    this.flashOverlay = flashOverlay;
    this.backButton = backButton;
    this.groundModeButton = groundModeButton;
    this.airModeButton = airModeButton;
    this.heightButton = heightButton;
    this.hintText = hintText;
    this.stepHint = stepHint;
    this.showDialogButton = showDialogButton;
    this.resetButton = resetButton;
    this.mainButton = mainButton;
    this.actionButton = actionButton;
    this.panel = panel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraMeasureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraMeasureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With false, the inflater returns the layout's root rather than the parent, so bind gets the
    // root it expects while the parent still lends layout params. Attaching is then done by hand,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.measure_height_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraMeasureBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still holds the id of the missing view.
    // The labeled block lets every failure share the single throw at the end.
    int id;
    missingId: {
      id = R.id.measure_preview;
      // findChildViewById searches below rootView for the id. A view of another class under that
      // id fails with ClassCastException on assignment, not through the null path.
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.measure_flash;
      FrameLayout flashOverlay = ViewBindings.findChildViewById(rootView, id);
      if (flashOverlay == null) {
        break missingId;
      }

      id = R.id.measure_back;
      TextView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.measure_ground_mode;
      TextView groundModeButton = ViewBindings.findChildViewById(rootView, id);
      if (groundModeButton == null) {
        break missingId;
      }

      id = R.id.measure_air_mode;
      TextView airModeButton = ViewBindings.findChildViewById(rootView, id);
      if (airModeButton == null) {
        break missingId;
      }

      id = R.id.measure_height_button;
      TextView heightButton = ViewBindings.findChildViewById(rootView, id);
      if (heightButton == null) {
        break missingId;
      }

      id = R.id.measure_hint;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.measure_step_hint;
      TextView stepHint = ViewBindings.findChildViewById(rootView, id);
      if (stepHint == null) {
        break missingId;
      }

      id = R.id.measure_help;
      TextView showDialogButton = ViewBindings.findChildViewById(rootView, id);
      if (showDialogButton == null) {
        break missingId;
      }

      id = R.id.measure_reset;
      TextView resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      id = R.id.measure_shutter;
      TextView mainButton = ViewBindings.findChildViewById(rootView, id);
      if (mainButton == null) {
        break missingId;
      }

      id = R.id.measure_action;
      TextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.measure_panel;
      // The panel is first found as a plain View, so a missing panel takes the same null path as
      // the other views; MeasurePanelBinding.bind then binds its children.
      View panelView = ViewBindings.findChildViewById(rootView, id);
      if (panelView == null) {
        break missingId;
      }
      MeasurePanelBinding panel = MeasurePanelBinding.bind(panelView);

      // rootView is cast to FrameLayout, so a root of any other type throws ClassCastException
      // here even when every child is present.
      return new ActivityCameraMeasureBinding((FrameLayout) rootView, previewView, flashOverlay, backButton, groundModeButton, airModeButton, heightButton, hintText, stepHint, showDialogButton, resetButton, mainButton, actionButton, panel);
    }
    // getResourceName gives the package, type and entry name of the missing id; for example, a
    // missing measure_hint shows up under its full resource name at the end of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
