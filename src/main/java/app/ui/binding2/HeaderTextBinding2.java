package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.util2.StringDecoder;
import neo.android.ctscroge.tjb.R;

/**
 * A view binding class for the view {@code Fmmm721F6mm}.
 */
@SuppressWarnings({"unused", "JavadocReference"})
public final class HeaderTextBinding2 implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView tvHeader;

  public HeaderTextBinding2(@NonNull TextView rootView, @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.tvHeader = tvHeader;
  }

  @NonNull
  public TextView getRootView() {
    return rootView;
  }

  /**
   * Returns the root view.
   *
   * @return The root view.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the view without attaching it to a parent.
   *
   * @param inflater The LayoutInflater used to inflate the XML resource.
   * @return The newly created binding instance.
   */
  @NonNull
  public static HeaderTextBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflateAttached(inflater, null, false);
  }

  /**
   * Inflates the view and optionally adds it to the parent.
   *
   * @param inflater The LayoutInflater used to inflate the XML resource.
   * @param parent The parent to which the newly-created view will be added.
   * @param attachToParent Whether the inflated hierarchy should be attached to the parent.
   * @return The newly created binding instance.
   */
  @NonNull
  public static HeaderTextBinding2 inflateAttached(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.Fmmm721F6mm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the views.
   *
   * @param rootView The root view of the layout.
   * @return The newly created binding instance.
   */
  @NonNull
  public static HeaderTextBinding2 bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException(StringDecoder.decode("",
          ""));
    }

    TextView tvHeader = (TextView) rootView;
    return new HeaderTextBinding2((TextView) rootView, tvHeader);
  }
}
