/*
 * Binds the item_select_file layout: a ConstraintLayout row with a check box, an image, and text
 * views for a file name and a time. bind looks up the four children by id in that order and builds
 * the binding only when each one is found; otherwise it throws a NullPointerException naming the
 * first id that returned null. inflate creates the view tree from the layout resource, optionally
 * adds it to a parent, and delegates to bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.util2.StringDecoder;
import neo.android.ctscroge.tjb.R;

/**
 * item_select_file.xml ViewBinding
 */
public final class ItemSelectFileBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView fileNameView;

    @NonNull
    public final TextView timeView;

    /**
     * Assigns the views without validation; bind is the path that makes sure none of them is null.
     */
    public ItemSelectFileBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull CheckBox checkBox,
            @NonNull ImageView imageView,
            @NonNull TextView fileNameView,
            @NonNull TextView timeView
    ) {
        this.rootLayout = rootLayout;
        this.checkBox = checkBox;
        this.imageView = imageView;
        this.fileNameView = fileNameView;
        this.timeView = timeView;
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
    public static ItemSelectFileBinding bind(@NonNull View view) {
        // Each step sets viewId before its lookup. For example, if cb and iv_img are found but
        // tv_file_name is not, the message ends with tv_file_name's resource name and tv_time is
        // never looked up.
        int viewId = R.id.cb;
        CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(view, viewId);
        if (checkBox != null) {
            viewId = R.id.iv_img;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, viewId);
            if (imageView != null) {
                viewId = R.id.tv_file_name;
                TextView fileNameView = (TextView) ViewBindings.findChildViewById(view, viewId);
                if (fileNameView != null) {
                    viewId = R.id.tv_time;
                    TextView timeView = (TextView) ViewBindings.findChildViewById(view, viewId);
                    if (timeView != null) {
                        // The view passed to bind must be a ConstraintLayout, or this cast throws
                        // ClassCastException.
                        return new ItemSelectFileBinding((ConstraintLayout) view, checkBox, imageView, fileNameView, timeView);
                    }
                }
            }
        }
        // Reached only on a failed lookup; the resource name of the failing id is appended to the
        // decoded prefix to form the message.
        String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
    }

    @NonNull
    public static ItemSelectFileBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, leaving placement of getRoot to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSelectFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach so it returns the inflated root that bind expects;
        // addView attaches it only when attachToParent is true.
        View view = inflater.inflate(R.layout.item_select_file, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
