/*
 * Wraps the recall_frame layout, whose only bound view is its FrameLayout root. inflate produces
 * that root, and bind casts it without looking up any children.
 */
package recall;

import app.util2.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rendador.mobile.ui.recall.R;

public final class RecallFrameBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  public RecallFrameBinding(@NonNull FrameLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public static RecallFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecallFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root itself; attaching is done separately by
    // addView.
    View root = inflater.inflate(R.layout.recall_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecallFrameBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException before the cast; a root that is not a FrameLayout
    // fails at the cast with ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException(StringDecoder.decode("", ""));
    }

    return new RecallFrameBinding((FrameLayout) rootView);
  }
}
