/*
 * Binds the crossword_cell layout's four child views by id under a FrameLayout root. Both inflate
 * overloads inflate without attaching and pass the root to bind. bind looks up icon, label, number
 * and doneMark in that order. The first id it cannot find makes bind throw a NullPointerException
 * that ends with that id's resource name.
 */
package com.dradaren.mobile.ui.crossword.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.util2.StringDecoder;
import neo.android.ctscroge.tjb.R;

public final class CrosswordCellBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;
  @NonNull
  public final ImageView icon;
  @NonNull
  public final TextView label;
  @NonNull
  public final TextView number;
  @NonNull
  public final ImageView doneMark;
  private CrosswordCellBinding(@NonNull FrameLayout rootView, @NonNull ImageView icon, @NonNull TextView label,
      @NonNull TextView number, @NonNull ImageView doneMark) {
    this.rootView = rootView;
    this.icon = icon;
    this.label = label;
    this.number = number;
    this.doneMark = doneMark;
  }
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CrosswordCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CrosswordCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching still sizes the root by the parent's layout
    // params. A true attachToParent needs a non-null parent for the addView.
    View root = inflater.inflate(R.layout.crossword_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CrosswordCellBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of the labelled block while id still holds the missing id, so
    // the message below names it. The block returns only when all four views are found.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.doneMark;
      ImageView doneMark = ViewBindings.findChildViewById(rootView, id);
      if (doneMark == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout.
      return new CrosswordCellBinding((FrameLayout) rootView, icon, label, number, doneMark);
    }
    // getResourceName gives the id in package:type/name form, which ends the exception's message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
