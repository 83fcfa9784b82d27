/*
 * Wraps the draw dialog's view tree so a fragment can reach its wheel row, four texts, progress
 * bar and arrow. bind finds the wheel, then the four texts through a parallel id array, then the
 * progress bar and arrow, and hands the texts to the constructor as one array. The array's index
 * order fixes which view lands in which field, so the id array and the constructor must change
 * together.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.util2.StringDecoder;
import neo.android.ctscroge.tjb.R;

/** The no-prize draw's dialog (app.wallet.withdraw.LuckyDrawDialogFragment): ads watched this hour out of 5. */
public final class LuckyDrawDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;
  @NonNull
  public final LinearLayout wheelView;
  @NonNull
  public final TextView counterText;
  @NonNull
  public final TextView counterSuffix;
  @NonNull
  public final ProgressBar progressBar;
  @NonNull
  public final ImageView arrowIcon;
  @NonNull
  public final TextView closeButton;
  @NonNull
  public final TextView dismissButton;

  /**
   * texts must hold at least four non-null views in the order counter, suffix, close, dismiss, as
   * filled by bind.
   */
  private LuckyDrawDialogBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout wheelView,
      @NonNull TextView[] texts, @NonNull ProgressBar progressBar, @NonNull ImageView arrowIcon) {
    this.rootView = rootView;
    this.wheelView = wheelView;
    this.counterText = texts[0];
    this.counterSuffix = texts[1];
    this.closeButton = texts[2];
    this.dismissButton = texts[3];
    this.progressBar = progressBar;
    this.arrowIcon = arrowIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LuckyDrawDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.lucky_draw_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LuckyDrawDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lucky_wheel;
      LinearLayout wheelView = ViewBindings.findChildViewById(rootView, id);
      if (wheelView == null) {
        break missingId;
      }
      // Index i of this array maps to index i of texts and then to the field set from it; for
      // example, index 2 is lucky_close and becomes closeButton.
      int[] textIds = {R.id.lucky_counter, R.id.lucky_counter_suffix, R.id.lucky_close, R.id.lucky_dismiss};
      TextView[] texts = new TextView[4];
      for (int i = 0; i < 4; i++) {
        // Assigned before the lookup so a break from the loop leaves id on the text that was
        // missing. If lucky_counter_suffix is absent, the loop stops at i = 1 and the error names
        // it.
        id = textIds[i];
        texts[i] = ViewBindings.findChildViewById(rootView, id);
        if (texts[i] == null) {
          break missingId;
        }
      }
      id = R.id.lucky_progress;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.lucky_arrow;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }
      return new LuckyDrawDialogBinding((FrameLayout) rootView, wheelView, texts, progressBar, arrowIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
