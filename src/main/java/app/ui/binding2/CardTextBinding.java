/*
 * Holds the views of one layout: a LinearLayout root and its single TextView child, kept in final
 * fields. Both inflate overloads end in bind, which finds the child by id and builds the instance,
 * or throws a NullPointerException naming the missing child's resource.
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

import neo.android.ctscroge.tjb.R;
import app.util2.StringDecoder;

// ViewBinding：CardText。
public final class CardTextBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;

    @NonNull public final TextView textView;

    public CardTextBinding(@NonNull LinearLayout rootView,
                                          @NonNull TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @NonNull public LinearLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CardTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false still lets parent supply layout params, and it returns
        // the inflated view itself, which bind needs; any attaching is done by hand below.
        View root = inflater.inflate(R.layout.C2bb409bbCb, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardTextBinding bind(@NonNull View rootView) {
        int id;
        // Leaving the block means the child view was not found.
        missingId: {
            id = R.id.Gttt538t1Gt;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // The cast needs rootView to be a LinearLayout; any other view type throws
            // ClassCastException here.
            return new CardTextBinding((LinearLayout) rootView, textView);
        }
        // Only reached through the break, so id still holds the child id that was not found; the
        // exception message ends with its full resource name.
        String resourceName = rootView.getResources().getResourceName(id);
        String missingId = StringDecoder.decode("",
                "").concat(resourceName);
        throw new NullPointerException(missingId);
    }
}
