/*
 * Binds the item_install_count layout: a ConstraintLayout row with arrow and icon images, a line
 * view, and text views for count, install and name. bind checks six children one after another,
 * each nested inside the previous null check. A binding is built only when every lookup succeeds;
 * the first miss ends the chain, and that id's resource name goes into a NullPointerException.
 * inflate creates the tree from the layout resource and hands it to bind.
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
 * item_install_count.xml ViewBinding
 */
public final class ItemInstallCountBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView arrowView;

    @NonNull
    public final ImageView iconView;

    /**
     * Typed as a plain View, so its lookup result is not cast.
     */
    @NonNull
    public final View lineView;

    @NonNull
    public final TextView countView;

    @NonNull
    public final TextView installView;

    @NonNull
    public final TextView nameView;

    /**
     * Assigns all seven views without checks; only bind guarantees they came from one inflated
     * layout.
     */
    public ItemInstallCountBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ImageView arrowView,
            @NonNull ImageView iconView,
            @NonNull View lineView,
            @NonNull TextView countView,
            @NonNull TextView installView,
            @NonNull TextView nameView
    ) {
        this.rootLayout = rootLayout;
        this.arrowView = arrowView;
        this.iconView = iconView;
        this.lineView = lineView;
        this.countView = countView;
        this.installView = installView;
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
    public static ItemInstallCountBinding bind(@NonNull View view) {
        // The order decides only which id is reported. If a layout lacks both tv_count and
        // tv_name, the error names tv_count, because the chain stops there before tv_name is
        // tried.
        int viewId = R.id.iv_arrow;
        ImageView arrowView = (ImageView) ViewBindings.findChildViewById(view, viewId);
        if (arrowView != null) {
            viewId = R.id.iv_icon;
            ImageView iconView = (ImageView) ViewBindings.findChildViewById(view, viewId);
            if (iconView != null) {
                // This id is resolved through com.bw.ui_zxing.R rather than the app's R class, so
                // the lookup succeeds only if the layout assigns that same id to the line view.
                viewId = com.bw.ui_zxing.R.id.line;
                View lineView = ViewBindings.findChildViewById(view, viewId);
                if (lineView != null) {
                    viewId = R.id.tv_count;
                    TextView countView = (TextView) ViewBindings.findChildViewById(view, viewId);
                    if (countView != null) {
                        viewId = R.id.tv_install;
                        TextView installView = (TextView) ViewBindings.findChildViewById(view, viewId);
                        if (installView != null) {
                            viewId = R.id.tv_name;
                            TextView nameView = (TextView) ViewBindings.findChildViewById(view, viewId);
                            if (nameView != null) {
                                // Requires the bound root to be a ConstraintLayout; any other root
                                // type throws ClassCastException.
                                return new ItemInstallCountBinding((ConstraintLayout) view, arrowView, iconView, lineView, countView, installView, nameView);
                            }
                        }
                    }
                }
            }
        }
        // Only reached after some lookup returned null, and viewId still holds that lookup's id.
        String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
    }

    @NonNull
    public static ItemInstallCountBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates unattached and with no parent; the caller places getRoot into a container
        // later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemInstallCountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching keeps the inflated root as the return value for bind, and
        // the manual addView attaches it only on request.
        View view = inflater.inflate(R.layout.item_install_count, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
