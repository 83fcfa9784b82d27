/*
 * Holds typed references to the views of layout R.layout.FmmFm0497mm, a ConstraintLayout root with
 * two plain Views, a RecyclerView and three TextViews. Inflation goes through bind, which looks up
 * all six children by id in a fixed order. It then either constructs the binding or throws a
 * NullPointerException naming the first missing id. The two indicator fields are typed as View, so
 * any view class with those ids satisfies the lookup.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.util2.StringDecoder;
import neo.android.ctscroge.tjb.R;

public final class RecordListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View indicatorFirst;

    @NonNull
    public final View indicatorSecond;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final TextView tvReceiveRecord;

    @NonNull
    public final TextView tvSentRecord;

    @NonNull
    public final TextView tvTitle;

    public RecordListBinding(@NonNull ConstraintLayout rootView,
            @NonNull View indicate1, @NonNull View indicate2,
            @NonNull RecyclerView recycler, @NonNull TextView tvReceiveRecord,
            @NonNull TextView tvSentRecord, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.indicatorFirst = indicate1;
        this.indicatorSecond = indicate2;
        this.recycler = recycler;
        this.tvReceiveRecord = tvReceiveRecord;
        this.tvSentRecord = tvSentRecord;
        this.tvTitle = tvTitle;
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
    public static RecordListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecordListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; attaching is done by the explicit addView below,
        // which requires parent to be non-null.
        View root = inflater.inflate(R.layout.FmmFm0497mm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecordListBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first child view that is missing.
        int id;
        missingId: {
            // With all six children present the block ends in the return and the throw below is
            // skipped. If, say, only tvSentRecord is missing, the block exits at R.id.Cbb260b0bCb
            // and the title is never looked up.
            id = R.id.Aa6aaa215aA;
            View indicate1 = ViewBindings.findChildViewById(rootView, id);
            if (indicate1 == null) {
                break missingId;
            }

            id = R.id.Aa8146aaaaA;
            View indicate2 = ViewBindings.findChildViewById(rootView, id);
            if (indicate2 == null) {
                break missingId;
            }

            id = R.id.Bxx6256Bxxx;
            // findChildViewById takes its return type from the variable, so a view with this id
            // that is not a RecyclerView fails with ClassCastException instead of yielding null.
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }

            id = R.id.Cb98bCb2bb;
            TextView tvReceiveRecord = ViewBindings.findChildViewById(rootView, id);
            if (tvReceiveRecord == null) {
                break missingId;
            }

            id = R.id.Cbb260b0bCb;
            TextView tvSentRecord = ViewBindings.findChildViewById(rootView, id);
            if (tvSentRecord == null) {
                break missingId;
            }

            id = R.id.I4q330qqqIq;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or the cast throws ClassCastException.
            return new RecordListBinding((ConstraintLayout) rootView, indicate1, indicate2, recycler,
                    tvReceiveRecord, tvSentRecord, tvTitle);
        }
        // The missing id's resource name is appended to the StringDecoder.taskDao text to form the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.taskDao("", "").concat(missingId));
    }
}
