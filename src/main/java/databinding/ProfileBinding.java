/*
 * Binds the profile layout: a ConstraintLayout root with an avatar; name, subtitle and level
 * texts; a settings button; a coin count; an input field; refresh-coin, recharge and logout
 * buttons; a highlight text; and a FrameLayout. inflate builds the tree against the given parent
 * and hands it to bind, which resolves the twelve children in field order and stops at the first
 * one missing. Only the root is private: callers reach it through getRoot and each child through a
 * public field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.util2.StringDecoder;
import neo.android.ctscroge.tjb.R;

public final class ProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final ImageView avatarImage;
  @NonNull
  public final TextView nameText;
  @NonNull
  public final TextView subtitleText;
  @NonNull
  public final TextView levelText;
  @NonNull
  public final TextView settingsButton;
  @NonNull
  public final TextView coinCountText;
  @NonNull
  public final EditText inputEdit;
  @NonNull
  public final TextView refreshCoinButton;
  @NonNull
  public final TextView rechargeButton;
  @NonNull
  public final TextView highlightText;
  @NonNull
  public final TextView logoutButton;
  @NonNull
  public final FrameLayout scrollView;

  /**
   * Takes the children in the same order bind finds them. Many share the TextView type, so
   * swapping two arguments compiles but wires the wrong views.
   */
  private ProfileBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatarImage,
      @NonNull TextView nameText, @NonNull TextView subtitleText, @NonNull TextView levelText,
      @NonNull TextView settingsButton, @NonNull TextView coinCountText, @NonNull EditText inputEdit,
      @NonNull TextView refreshCoinButton, @NonNull TextView rechargeButton, @NonNull TextView highlightText,
      @NonNull TextView logoutButton, @NonNull FrameLayout scrollView) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.subtitleText = subtitleText;
    this.levelText = levelText;
    this.settingsButton = settingsButton;
    this.coinCountText = coinCountText;
    this.inputEdit = inputEdit;
    this.refreshCoinButton = refreshCoinButton;
    this.rechargeButton = rechargeButton;
    this.highlightText = highlightText;
    this.logoutButton = logoutButton;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so this returns the profile root rather than the parent; a null parent
    // with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup so the throw below can name the child that stopped the
    // chain. For example, if inputEdit is missing, the six lookups before it succeeded, id is
    // R.id.inputEdit, and the five after it are skipped.
    missingId: {
      id = R.id.avatarImage;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) break missingId;
      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) break missingId;
      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) break missingId;
      id = R.id.levelText;
      TextView levelText = ViewBindings.findChildViewById(rootView, id);
      if (levelText == null) break missingId;
      id = R.id.settingsButton;
      TextView settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) break missingId;
      id = R.id.coinCountText;
      TextView coinCountText = ViewBindings.findChildViewById(rootView, id);
      if (coinCountText == null) break missingId;
      id = R.id.inputEdit;
      // inputEdit is typed EditText, so the cast from the generic lookup fails with
      // ClassCastException if this id belongs to a plain TextView.
      EditText inputEdit = ViewBindings.findChildViewById(rootView, id);
      if (inputEdit == null) break missingId;
      id = R.id.refreshCoinButton;
      TextView refreshCoinButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshCoinButton == null) break missingId;
      id = R.id.rechargeButton;
      TextView rechargeButton = ViewBindings.findChildViewById(rootView, id);
      if (rechargeButton == null) break missingId;
      id = R.id.highlightText;
      TextView highlightText = ViewBindings.findChildViewById(rootView, id);
      if (highlightText == null) break missingId;
      id = R.id.logoutButton;
      TextView logoutButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) break missingId;
      id = R.id.scrollView;
      // Looked up as a FrameLayout; a view of another class under R.id.scrollView throws
      // ClassCastException here.
      FrameLayout scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) break missingId;
      return new ProfileBinding((ConstraintLayout) rootView, avatarImage, nameText, subtitleText, levelText,
          settingsButton, coinCountText, inputEdit, refreshCoinButton, rechargeButton, highlightText,
          logoutButton, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown text is the output of StringDecoder.decode joined to the missing child's full
    // resource name.
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
