/*
 * Gives typed access to the recall_image layout: a FrameLayout root and one ImageView found by id.
 * inflate creates the root and optionally adds it to the parent. bind then resolves the image
 * child and fails with its resource name when it is absent.
 */
package recall;

import app.util2.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendador.mobile.ui.recall.R;

public final class RecallImageBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final ImageView imageView;

  public RecallImageBinding(@NonNull FrameLayout rootLayout, @NonNull ImageView imageView) {
    this.rootLayout = rootLayout;
    this.imageView = imageView;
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
  public static RecallImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and layout_ attributes on it are not applied
    // to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecallImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recall_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecallImageBinding bind(@NonNull View rootView) {
    int id;
    // There is only one lookup, so on failure id still holds R.id.image and the error message
    // names that resource.
    missingId: {
      id = R.id.image;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; any other root type throws ClassCastException here.
      return new RecallImageBinding((FrameLayout) rootView, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
