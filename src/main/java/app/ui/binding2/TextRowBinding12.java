/*
 * Provides a LinearLayout root and its TextView for a single layout. The inflate overloads create
 * the views and call bind, which verifies the TextView by id before constructing the binding.
 */
package app.ui.binding2;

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

public final class TextRowBinding12 implements ViewBinding {
 @NonNull
 public final LinearLayout rootLayout;

 @NonNull
 public final TextView textView;

 public TextRowBinding12(@NonNull LinearLayout rootLayout, @NonNull TextView textView) {
  this.rootLayout = rootLayout;
  this.textView = textView;
 }

 @NonNull
 public LinearLayout getRootLayout() {
  return rootLayout;
 }

 @Override
 @NonNull
 public View getRoot() {
  return rootLayout;
 }

 /**
  * bind works on any view tree that contains the expected TextView id. The tree's root must be a
  * LinearLayout, or the cast throws ClassCastException.
  */
 @NonNull
 public static TextRowBinding12 bind(@NonNull View rootView) {
   int id;
   missingId: {
     id = R.id.F6m663mmFmm;
     TextView textView = ViewBindings.findChildViewById(rootView, id);
     if (textView == null) {
       break missingId;
     }

     return new TextRowBinding12((LinearLayout) rootView, textView);
   }
   // The resource name makes the message identify the missing view by name rather than by number.
   String missingId = rootView.getResources().getResourceName(id);
   throw new NullPointerException(StringDecoder.decode("","").concat(missingId));
  }

 @NonNull
 public static TextRowBinding12 inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
 }

 @NonNull
 public static TextRowBinding12 inflate(@NonNull LayoutInflater inflater,
     @Nullable ViewGroup parent, boolean attachToParent) {
  // parent is passed for layout parameters only; adding the root to parent is left to the
  // attachToParent check.
  View root = inflater.inflate(R.layout.DddDdd4d118, parent, false);
  if (attachToParent) {
   parent.addView(root);
  }
  return bind(root);
 }
}
