/*
 * Wraps the activity layout, which holds a back button, a title and a list. inflate builds the
 * tree, optionally adding it to a parent, and bind finds back_button, title_view and recycler_view
 * in that order. The first absent view stops bind with a NullPointerException carrying its
 * resource name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.util2.StringDecoder;
import neo.android.ctscroge.tjb.R;

public final class ActivityBinding implements ViewBinding {
  /**
   * Public, so the root is reachable without getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;
  @NonNull
  public final TextView backButton;
  @NonNull
  public final TextView titleView;
  @NonNull
  public final RecyclerView recyclerView;
  private ActivityBinding(@NonNull ConstraintLayout rootView, @NonNull TextView backButton, @NonNull TextView titleView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.titleView = titleView;
    this.recyclerView = recyclerView;
  }
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent but not attached, so addView below is the only attaching step and
    // runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id set to the view that was missing.
    missingId: {
      id = R.id.back_button;
      TextView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new ActivityBinding((ConstraintLayout) rootView, backButton, titleView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception text is StringDecoder.decode's result with the resource name appended.
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
