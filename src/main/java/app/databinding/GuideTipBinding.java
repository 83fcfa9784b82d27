package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import neo.android.ctscroge.tjb.R;

/** The guide tip beside the withdraw dialog's watch-an-ad button (app.ads3.WithdrawDialogFragment2). */
public final class GuideTipBinding implements ViewBinding {
  @NonNull
  public final TextView tipText;

  private GuideTipBinding(@NonNull TextView tipText) {
    this.tipText = tipText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return tipText;
  }

  @NonNull
  public static GuideTipBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.guide_tip, null, false));
  }

  @NonNull
  public static GuideTipBinding bind(@NonNull View rootView) {
    return new GuideTipBinding((TextView) rootView);
  }
}
