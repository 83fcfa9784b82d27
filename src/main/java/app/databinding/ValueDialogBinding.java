/*
 * Holds the value_dialog layout's LinearLayout root and five children: four TextViews, including
 * cancelButton and okButton, plus a ProgressBar. inflate builds the tree, and bind resolves the
 * children in declaration order, throwing a NullPointerException that names the first absent id.
 * The binding only holds references and never changes view state itself.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.util2.StringDecoder;
import neo.android.ctscroge.tjb.R;

public final class ValueDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  @NonNull
  public final TextView valueText;
  @NonNull
  public final ProgressBar progressBar;
  @NonNull
  public final TextView valueLabel;
  /**
   * Both buttons are typed as TextView. The layout must declare them as TextView or a subclass, or
   * the typed lookup in bind fails with ClassCastException.
   */
  @NonNull
  public final TextView cancelButton;
  @NonNull
  public final TextView okButton;
  private ValueDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView valueText, @NonNull ProgressBar progressBar, @NonNull TextView valueLabel, @NonNull TextView cancelButton, @NonNull TextView okButton) {
    this.rootView = rootView;
    this.valueText = valueText;
    this.progressBar = progressBar;
    this.valueLabel = valueLabel;
    this.cancelButton = cancelButton;
    this.okButton = okButton;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ValueDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ValueDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. addView runs just when
    // requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.value_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ValueDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a missing progressBar after a found valueText exits
    // with id equal to R.id.progressBar.
    missingId: {
      id = R.id.valueText;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.valueLabel;
      TextView valueLabel = ViewBindings.findChildViewById(rootView, id);
      if (valueLabel == null) {
        break missingId;
      }
      id = R.id.cancelButton;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }
      id = R.id.okButton;
      TextView okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }
      // Reached only when all five lookups succeed; the root cast needs a LinearLayout.
      return new ValueDialogBinding((LinearLayout) rootView, valueText, progressBar, valueLabel, cancelButton, okButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
