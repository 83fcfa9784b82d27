/*
 * Binds the item_type_count layout: a ConstraintLayout root holding an icon image and two text
 * views, one for a number and one for a type name. bind resolves the icon, the number and the type
 * name by id in that order, building a binding only when all three are found. Otherwise it throws
 * a NullPointerException whose message ends with the resource name of the first missing id.
 * inflate produces the view tree from the layout resource and hands it to bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * item_type_count.xml ViewBinding
 */
public final class ItemTypeCountBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView numView;

    @NonNull
    public final TextView typeNameView;

    /**
     * Stores the four views without checks; bind ensures they are all present before calling this.
     */
    public ItemTypeCountBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ImageView iconView,
            @NonNull TextView numView,
            @NonNull TextView typeNameView
    ) {
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.numView = numView;
        this.typeNameView = typeNameView;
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
    public static ItemTypeCountBinding bind(@NonNull View view) {
        // Lookups are nested, so a miss stops the chain. If iv_icon is found but tv_num is
        // missing, viewId still holds tv_num and tv_type_name is never searched.
        int viewId = R.id.iv_icon;
        ImageView iconView = (ImageView) ViewBindings.findChildViewById(view, viewId);
        if (iconView != null) {
            viewId = R.id.tv_num;
            TextView numView = (TextView) ViewBindings.findChildViewById(view, viewId);
            if (numView != null) {
                viewId = R.id.tv_type_name;
                TextView typeNameView = (TextView) ViewBindings.findChildViewById(view, viewId);
                if (typeNameView != null) {
                    // The root must be a ConstraintLayout, or this cast throws ClassCastException.
                    return new ItemTypeCountBinding((ConstraintLayout) view, iconView, numView, typeNameView);
                }
            }
        }
        // viewId holds the id whose lookup returned null, and its resource name becomes part of
        // the exception message.
        String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
    }

    @NonNull
    public static ItemTypeCountBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching; the caller adds getRoot where it is
        // needed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTypeCountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached so that the inflater returns the root itself for bind,
        // and it is added to the parent only when attachToParent is true.
        View view = inflater.inflate(R.layout.item_type_count, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
