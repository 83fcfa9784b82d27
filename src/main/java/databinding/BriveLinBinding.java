/*
 * Binds the brivelin_mode_sheet layout, a FrameLayout root, to a LinearLayout sheet, a nickname
 * TextView and a RecyclerView of steps. Both inflate overloads create the tree unattached and pass
 * it to bind. bind searches brivelin_sheet, then brivelin_sheet_nickname, then brivelin_steps, and
 * throws naming the first id it cannot find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.util2.StringDecoder;
import neo.android.ctscroge.tjb.R;

public final class BriveLinBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;
  @NonNull
  public final LinearLayout sheet;
  @NonNull
  public final TextView nickname;
  @NonNull
  public final RecyclerView stepList;
  private BriveLinBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout sheet, @NonNull TextView nickname, @NonNull RecyclerView stepList) {
    this.rootView = rootView;
    this.sheet = sheet;
    this.nickname = nickname;
    this.stepList = stepList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BriveLinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BriveLinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. A non-null parent only gives the root its
    // layout parameters, and addView below attaches the root when asked.
    View root = inflater.inflate(R.layout.brivelin_mode_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BriveLinBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup searches from rootView, so the nickname and step list are found whether or not
    // they sit inside the sheet. A missing sheet stops the search before either of them is tried.
    missingId: {
      id = R.id.brivelin_sheet;
      LinearLayout sheet = ViewBindings.findChildViewById(rootView, id);
      if (sheet == null) {
        break missingId;
      }

      id = R.id.brivelin_sheet_nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.brivelin_steps;
      RecyclerView stepList = ViewBindings.findChildViewById(rootView, id);
      if (stepList == null) {
        break missingId;
      }

      return new BriveLinBinding((FrameLayout) rootView, sheet, nickname, stepList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
