/*
 * Binds the item_name_entry layout, whose ConstraintLayout root doubles as the container. bind
 * resolves the left icon, the line view and the name text by id. It does not look up the container
 * separately but reuses the root, so rootLayout and containerLayout end up as the same object. Any
 * missing child makes bind throw a NullPointerException carrying that id's resource name. inflate
 * builds the tree from the layout resource and passes it to bind.
 */
package databinding;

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

import app.util2.StringDecoder;
import neo.android.ctscroge.tjb.R;

/**
 * item_name_entry.xml ViewBinding
 */
public final class ItemNameEntryBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatImageView leftIconView;

    @NonNull
    public final View lineView;

    /**
     * When created by bind, this is the same instance as rootLayout; only a direct constructor
     * call with two different views makes them differ.
     */
    @NonNull
    public final ConstraintLayout containerLayout;

    @NonNull
    public final AppCompatTextView nameView;

    /**
     * Stores the views unchecked, including whatever pair is passed for rootLayout and
     * containerLayout.
     */
    public ItemNameEntryBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull AppCompatImageView leftIconView,
            @NonNull View lineView,
            @NonNull ConstraintLayout containerLayout,
            @NonNull AppCompatTextView nameView
    ) {
        this.rootLayout = rootLayout;
        this.leftIconView = leftIconView;
        this.lineView = lineView;
        this.containerLayout = containerLayout;
        this.nameView = nameView;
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
    public static ItemNameEntryBinding bind(@NonNull View view) {
        int viewId = R.id.iv_left;
        AppCompatImageView leftIconView = (AppCompatImageView) ViewBindings.findChildViewById(view, viewId);
        if (leftIconView != null) {
            // This id comes from com.bw.ui_zxing.R instead of the app's R class, so the layout
            // must use that exact id for its line view.
            viewId = com.bw.ui_zxing.R.id.line;
            View lineView = ViewBindings.findChildViewById(view, viewId);
            if (lineView != null) {
                // The root itself serves as the container, so there is no lookup and viewId is
                // left unchanged. The cast runs only after the icon and line lookups succeed, and
                // throws ClassCastException if the root is not a ConstraintLayout.
                ConstraintLayout parent = (ConstraintLayout) view;
                viewId = R.id.tv_name;
                AppCompatTextView nameView = (AppCompatTextView) ViewBindings.findChildViewById(view, viewId);
                if (nameView != null) {
                    // The same root object is passed twice, as rootLayout and as containerLayout.
                    return new ItemNameEntryBinding(parent, leftIconView, lineView, parent, nameView);
                }
            }
        }
        // viewId names whichever of iv_left, line or tv_name came back null first.
        String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
    }

    @NonNull
    public static ItemNameEntryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNameEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Not letting the inflater attach keeps the returned view as the new root that bind casts;
        // attaching happens manually afterwards when requested.
        View view = inflater.inflate(R.layout.item_name_entry, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
