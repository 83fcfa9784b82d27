/*
 * Holds typed references to a layout whose root LinearLayout contains one TextView. Both inflate
 * overloads build the view tree and pass it to bind, which finds the TextView by id and throws if
 * it is absent, so every instance refers to a complete tree.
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

public final class TextItemDeltaBinding implements ViewBinding {
   @NonNull
   public final LinearLayout rootLayout;

   @NonNull
   public final TextView textView;

   public TextItemDeltaBinding(@NonNull LinearLayout rootView, @NonNull TextView textView) {
      this.rootLayout = rootView;
      this.textView = textView;
   }

   @NonNull
   public LinearLayout getRootLayout() {
      return this.rootLayout;
   }

   @Override
   @NonNull
   public View getRoot() {
      return this.rootLayout;
   }

   @NonNull
   public static TextItemDeltaBinding bind(@NonNull View rootView) {
      // Searches only below rootView for the TextView; rootView itself must be a LinearLayout, or
      // the cast further down throws ClassCastException.
      int id = R.id.CbbbC1304bb;
      String missingId;
      TextView textView = (TextView)ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
         // The exception message ends with the full resource name of the missing id, which shows
         // the entry the layout lacks.
         missingId = rootView.getResources().getResourceName(id);
         throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
      } else {
         return new TextItemDeltaBinding((LinearLayout)rootView, textView);
      }
   }

   @NonNull
   public static TextItemDeltaBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static TextItemDeltaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Passing parent lets it supply layout params. Attach stays false so inflate returns the new
      // root rather than parent, which bind needs; attaching is then done by hand.
      View root = inflater.inflate(R.layout.B2133xxxxBx, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }
}
