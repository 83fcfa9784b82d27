/*
 * Binds the level_sheet layout, a LinearLayout holding a close view and a RecyclerView. The
 * inflate overloads inflate the layout and call bind. bind checks the close id first and then the
 * list id, throwing a NullPointerException that names the first one absent. rootView is private,
 * so callers reach the root only through getRoot.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.util2.StringDecoder;
import neo.android.ctscroge.tjb.R;

/** The withdrawal level list sheet (app.animation2.AdBottomSheetFragment). */
public final class DayItem implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is typed as a plain View, so any widget with this id satisfies bind.
   */
  @NonNull
  public final View closeView;

  @NonNull
  public final RecyclerView recyclerView;

  private DayItem(@NonNull LinearLayout rootView, @NonNull View closeView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.closeView = closeView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DayItem inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DayItem inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attachment is done by addView below, not by the inflater; with attachToParent true and a
    // null parent, the call fails there.
    View root = inflater.inflate(R.layout.level_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DayItem bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.level_sheet_close;
      View closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.level_sheet_list;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new DayItem((LinearLayout) rootView, closeView, recyclerView);
    }
    // This is reached only by a break, with id left on the lookup that returned null, so the
    // message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
