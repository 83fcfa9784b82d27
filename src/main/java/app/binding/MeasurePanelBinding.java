/*
 * Binds the measure_panel layout: an icon, a text, two LinearLayout sections and two text buttons,
 * all below a LinearLayout root. inflate creates the tree and forwards it to bind, which checks
 * six ids in field order and either returns a holder with every field set or throws naming the
 * first id it could not find. Field names and ids differ, for example switchButton comes from
 * panel_switch.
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
import app.util2.StringDecoder;
import neo.android.ctscroge.tjb.R;

/** The step panel of the height measurement camera. */
public final class MeasurePanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView panelIcon;

  @NonNull
  public final TextView panelText;

  /**
   * Typed as LinearLayout, so the view with id panel_primary must be a LinearLayout or the lookup
   * below throws ClassCastException.
   */
  @NonNull
  public final LinearLayout panelPrimary;

  @NonNull
  public final TextView switchButton;

  @NonNull
  public final LinearLayout panelSecondary;

  @NonNull
  public final TextView secondaryButton;

  private MeasurePanelBinding(@NonNull LinearLayout rootView, @NonNull ImageView panelIcon, @NonNull TextView panelText, @NonNull LinearLayout panelPrimary, @NonNull TextView switchButton, @NonNull LinearLayout panelSecondary, @NonNull TextView secondaryButton) {
    this.rootView = rootView;
    this.panelIcon = panelIcon;
    this.panelText = panelText;
    this.panelPrimary = panelPrimary;
    this.switchButton = switchButton;
    this.panelSecondary = panelSecondary;
    this.secondaryButton = secondaryButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeasurePanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeasurePanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating without attaching keeps one code path: bind always receives the root, whether or
    // not it is added to parent afterwards.
    View root = inflater.inflate(R.layout.measure_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeasurePanelBinding bind(@NonNull View rootView) {
    int id;
    // If the first four views exist but panel_secondary is missing, id is R.id.panel_secondary at
    // the break and panel_secondary_button is never looked up.
    missingId: {
      id = R.id.panel_icon;
      ImageView panelIcon = ViewBindings.findChildViewById(rootView, id);
      if (panelIcon == null) {
        break missingId;
      }

      id = R.id.panel_text;
      TextView panelText = ViewBindings.findChildViewById(rootView, id);
      if (panelText == null) {
        break missingId;
      }

      // The lookup searches the root's whole subtree, so these views are found wherever they sit
      // inside the root.
      id = R.id.panel_primary;
      LinearLayout panelPrimary = ViewBindings.findChildViewById(rootView, id);
      if (panelPrimary == null) {
        break missingId;
      }

      id = R.id.panel_switch;
      TextView switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.panel_secondary;
      LinearLayout panelSecondary = ViewBindings.findChildViewById(rootView, id);
      if (panelSecondary == null) {
        break missingId;
      }

      id = R.id.panel_secondary_button;
      TextView secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      // The root itself must also be a LinearLayout, checked by this cast after all six lookups.
      return new MeasurePanelBinding((LinearLayout) rootView, panelIcon, panelText, panelPrimary, switchButton, panelSecondary, secondaryButton);
    }
    // The message ends with the full resource name of the first missing id, for example ending in
    // "id/panel_secondary".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
