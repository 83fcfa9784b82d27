/*
 * Holds typed references to the views of layout R.layout.Fmmm1mmF74, a ConstraintLayout root with
 * two TextViews. The inflate overloads delegate to bind, which finds both children by id and
 * constructs the binding, or throws naming the id it could not find.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.util2.StringDecoder;
import neo.android.ctscroge.tjb.R;

public final class TransferCountBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView tvReceived;

    @NonNull
    public final TextView tvSend;

    public TransferCountBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvReceived,
            @NonNull TextView tvSend) {
        this.rootView = rootView;
        this.tvReceived = tvReceived;
        this.tvSend = tvSend;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static TransferCountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TransferCountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; when attachToParent is true it must be non-null,
        // since addView is called on it.
        View root = inflater.inflate(R.layout.Fmmm1mmF74, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TransferCountBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first child view that is missing.
        int id;
        missingId: {
            // If tvReceived is found but tvSend is not, the block exits with id equal to
            // R.id.CbCbbb6404b, and that name ends up in the message.
            id = R.id.CbC0b879bbb;
            TextView tvReceived = ViewBindings.findChildViewById(rootView, id);
            if (tvReceived == null) {
                break missingId;
            }

            id = R.id.CbCbbb6404b;
            TextView tvSend = ViewBindings.findChildViewById(rootView, id);
            if (tvSend == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root and otherwise throws ClassCastException.
            return new TransferCountBinding((ConstraintLayout) rootView, tvReceived, tvSend);
        }
        // Reached only after a break; the missing id's resource name follows the
        // StringDecoder.taskDao text in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.taskDao("", "").concat(missingId));
    }
}
