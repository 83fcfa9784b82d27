/*
 * Binds the measure_scan layout: a FrameLayout root holding a camera PreviewView, a ScannerOptions
 * view found under the measure_viewfinder id, and a torch TextView. Callers go through inflate,
 * which hands the inflated tree to bind. bind looks the three children up in a fixed order and
 * throws on the first one that is absent, so a binding it builds has all three fields set.
 */
package databinding;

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
import com.bw.ui_zxing.ScannerOptions;
import neo.android.ctscroge.tjb.R;

/** The QR scan screen (com.velladex.ui_measure.ScanActivity). */
public final class ActivityScanBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final ScannerOptions scannerOptions;

  @NonNull
  public final TextView torch;

  private ActivityScanBinding(@NonNull FrameLayout rootView, @NonNull PreviewView previewView, @NonNull ScannerOptions scannerOptions, @NonNull TextView torch) {
    this.rootView = rootView;
    this.previewView = previewView;
    this.scannerOptions = scannerOptions;
    this.torch = torch;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is passed only for layout parameters. Attaching happens in the next step, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.measure_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides which id is reported. For example, if measure_preview is present
    // and measure_viewfinder is missing, id holds R.id.measure_viewfinder when the block breaks,
    // and measure_torch is never searched.
    missingId: {
      id = R.id.measure_preview;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.measure_viewfinder;
      ScannerOptions scannerOptions = ViewBindings.findChildViewById(rootView, id);
      if (scannerOptions == null) {
        break missingId;
      }

      id = R.id.measure_torch;
      TextView torch = ViewBindings.findChildViewById(rootView, id);
      if (torch == null) {
        break missingId;
      }

      return new ActivityScanBinding((FrameLayout) rootView, previewView, scannerOptions, torch);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
