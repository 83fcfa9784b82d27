/*
 * Binds the item_select_image layout: a ConstraintLayout root with a selection background view, a
 * check box and an image view. inflate builds the tree from the layout resource and passes it to
 * bind. bind finds the three children by id in order and returns a binding only if all of them
 * exist; otherwise it throws a NullPointerException carrying the resource name of the first
 * missing id. Its ids and fields match ItemImageBinding, but it inflates a different layout
 * resource.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.util2.StringDecoder;
import neo.android.ctscroge.tjb.R;

/**
 * item_select_image.xml ViewBinding
 */
public final class ItemSelectImageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Held as a plain View, so its lookup is not cast and the concrete class in the layout does
     * not matter.
     */
    @NonNull
    public final View bgSelectView;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final ImageView imageView;

    public ItemSelectImageBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull View bgSelectView,
            @NonNull CheckBox checkBox,
            @NonNull ImageView imageView
    ) {
        this.rootLayout = rootLayout;
        this.bgSelectView = bgSelectView;
        this.checkBox = checkBox;
        this.imageView = imageView;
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
    public static ItemSelectImageBinding bind(@NonNull View view) {
        // viewId always holds the id being looked up. If bg_select and cb resolve but iv_img does
        // not, the exception names iv_img.
        int viewId = R.id.bg_select;
        View bgSelectView = ViewBindings.findChildViewById(view, viewId);
        if (bgSelectView != null) {
            viewId = R.id.cb;
            CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(view, viewId);
            if (checkBox != null) {
                viewId = R.id.iv_img;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, viewId);
                if (imageView != null) {
                    // Requires a ConstraintLayout root; any other type fails this cast with
                    // ClassCastException.
                    return new ItemSelectImageBinding((ConstraintLayout) view, bgSelectView, checkBox, imageView);
                }
            }
        }
        // Only reached after some lookup returned null; getResourceName converts that id into a
        // readable name for the message.
        String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
    }

    @NonNull
    public static ItemSelectImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSelectImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching through the inflater would return the parent instead of the new root.
        // Inflating unattached and then calling addView keeps bind working on the root in both
        // cases.
        View view = inflater.inflate(R.layout.item_select_image, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
