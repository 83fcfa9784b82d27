/*
 * Gives typed access to one withdrawal_record_item row: the root LinearLayout and three TextViews
 * for amount, time and status. inflate builds the row and passes it to bind, which resolves the
 * children in that order and throws on the first one missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.util2.StringDecoder;
import neo.android.ctscroge.tjb.R;

/** One withdrawal record (app.ads3.WithdrawalRecordAdapter): amount, time and status. */
public final class WithdrawalRecordItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  @NonNull
  public final TextView amount;
  @NonNull
  public final TextView time;
  @NonNull
  public final TextView status;

  private WithdrawalRecordItemBinding(@NonNull LinearLayout rootView, @NonNull TextView amount,
      @NonNull TextView time, @NonNull TextView status) {
    this.rootView = rootView;
    this.amount = amount;
    this.time = time;
    this.status = status;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WithdrawalRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; with attachToParent true a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.withdrawal_record_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WithdrawalRecordItemBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being looked up, so after a break it names the first absent child; a
    // row missing record_time exits with id = R.id.record_time, and record_status is never
    // checked.
    missingId: {
      id = R.id.record_amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }
      id = R.id.record_time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }
      id = R.id.record_status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }
      // A root that is not a LinearLayout throws ClassCastException here.
      return new WithdrawalRecordItemBinding((LinearLayout) rootView, amount, time, status);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name of the missing view follows a decoded prefix in the exception message.
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
