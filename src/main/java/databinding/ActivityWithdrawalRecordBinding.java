/*
 * Binds the withdrawal_record layout to its back TextView and a RecyclerView. The LinearLayout
 * root is exposed both as the public rootView field and through getRoot. bind finds the two
 * children in order and throws on the first one that is missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.util2.StringDecoder;
import neo.android.ctscroge.tjb.R;

/** The withdrawal record screen (app.ads3.WithdrawalRecordActivity): a back button over the list of records. */
public final class ActivityWithdrawalRecordBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  @NonNull
  public final TextView backButton;
  @NonNull
  public final RecyclerView recyclerView;

  private ActivityWithdrawalRecordBinding(@NonNull LinearLayout rootView, @NonNull TextView backButton,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWithdrawalRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // The tree is created unattached and with no parent, so the caller must add getRoot to a
    // window or container itself.
    return bind(inflater.inflate(R.layout.withdrawal_record, null, false));
  }

  @NonNull
  public static ActivityWithdrawalRecordBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor, so a binding is only built when both views
    // are found. A root of the wrong type instead fails at the cast.
    missingId: {
      id = R.id.record_back;
      TextView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }
      id = R.id.record_list;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      return new ActivityWithdrawalRecordBinding((LinearLayout) rootView, backButton, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
