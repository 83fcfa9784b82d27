/*
 * Holds the account layout's back view and list. inflate always inflates without a parent. bind
 * looks each view up by id and throws a NullPointerException ending with the resource name of the
 * first id it cannot find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.util2.StringDecoder;
import neo.android.ctscroge.tjb.R;

/** The account screen (ads.AccountActivity): a back button over the list of account functions. */
public final class ActivityAccountBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;
  @NonNull
  public final TextView ivBack;
  @NonNull
  public final RecyclerView rvData;

  private ActivityAccountBinding(@NonNull ConstraintLayout rootView, @NonNull TextView ivBack,
      @NonNull RecyclerView rvData) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rvData = rvData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not sized against any container and nothing is attached.
    return bind(inflater.inflate(R.layout.account, null, false));
  }

  @NonNull
  public static ActivityAccountBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of the labelled block with id naming the missing view. Only when
    // both views are found does the block return.
    missingId: {
      id = R.id.account_back;
      TextView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }
      id = R.id.account_list;
      RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }
      // The cast requires the layout's root to be a ConstraintLayout.
      return new ActivityAccountBinding((ConstraintLayout) rootView, ivBack, rvData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
