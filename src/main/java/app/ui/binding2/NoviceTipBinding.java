/*
 * Binds a layout with a ConstraintLayout root to four children: an AppCompatImageView, two
 * AppCompatTextViews and a FontTextView. Inflation goes through inflate, which passes the root to
 * bind. bind looks the children up one by one and builds the binding only if none is missing;
 * otherwise it throws, naming the first absent id.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.interstitial.FontTextView;
import app.util2.StringDecoder;
import neo.android.ctscroge.tjb.R;

public final class NoviceTipBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView tipIcon;

  @NonNull
  public final AppCompatTextView tipTitle;

  @NonNull
  public final FontTextView tipCustomView;

  @NonNull
  public final AppCompatTextView tipBody;

  /**
   * The parameter names do not match the fields. The image view fills tipIcon, and the title,
   * custom view and body follow in argument order, which bind must keep.
   */
  public NoviceTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivNoviceInternalTip, @NonNull AppCompatTextView tvNoviceInternalTip0,
      @NonNull FontTextView tvNoviceInternalTip1, @NonNull AppCompatTextView tvNoviceInternalTip2) {
    this.rootLayout = rootView;
    this.tipIcon = ivNoviceInternalTip;
    this.tipTitle = tvNoviceInternalTip0;
    this.tipCustomView = tvNoviceInternalTip1;
    this.tipBody = tvNoviceInternalTip2;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static NoviceTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates the layout detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoviceTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.Aa9944Aaaaa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoviceTipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.Aaaaa6589Aa;
      // findChildViewById is generic, so the cast to the declared type happens at this assignment.
      // A view of another class under this id throws ClassCastException rather than breaking out.
      AppCompatImageView ivTipIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTipIcon == null) {
        break missingId;
      }

      id = R.id.CCbb6522bbb;
      AppCompatTextView tvTipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTipTitle == null) {
        break missingId;
      }

      id = R.id.CCbbb0bb810;
      // A FontTextView is required here, not just any TextView, and the same cast rule applies.
      FontTextView tvTipCustom = ViewBindings.findChildViewById(rootView, id);
      if (tvTipCustom == null) {
        break missingId;
      }

      id = R.id.CCbbb4506bb;
      AppCompatTextView tvTipBody = ViewBindings.findChildViewById(rootView, id);
      if (tvTipBody == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null. The root is then cast to
      // ConstraintLayout.
      return new NoviceTipBinding((ConstraintLayout) rootView, ivTipIcon, tvTipTitle, tvTipCustom,
          tvTipBody);
    }
    // The message ends with the resource name of the first view that was not found.
    String missingId = StringDecoder.decode("", "").concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}
