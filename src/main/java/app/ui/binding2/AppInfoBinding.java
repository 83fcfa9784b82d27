/*
 * Holds typed references to the views of layout R.layout.Fmmm4894mFm, a LinearLayout root with one
 * ImageView and two TextViews. The inflate overloads build the view tree and pass it to bind,
 * which finds each child by id and calls the constructor. bind can also be used on its own with a
 * tree inflated elsewhere.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.util2.StringDecoder;
import neo.android.ctscroge.tjb.R;

public final class AppInfoBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView appLogo;

    @NonNull
    public final TextView appName;

    @NonNull
    public final TextView launchCount;

    public AppInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAppLogo,
            @NonNull TextView tvAppName, @NonNull TextView tvLaunchCount) {
        this.rootView = rootView;
        this.appLogo = ivAppLogo;
        this.appName = tvAppName;
        this.launchCount = tvLaunchCount;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static AppInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only to supply layout params, and attaching is done by the addView
        // below, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.Fmmm4894mFm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppInfoBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first child view that is missing.
        int id;
        missingId: {
            // Lookups stop at the first miss: if the logo is found but the name is not, the
            // message names tv_app_name and launchCount is never looked up.
            id = R.id.Aa9944Aaaaa;
            ImageView appLogo = ViewBindings.findChildViewById(rootView, id);
            if (appLogo == null) {
                break missingId;
            }

            // This id is taken from net.pritavel.lsjshouj.R, not from the R imported for the other
            // ids.
            id = net.pritavel.lsjshouj.R.id.tv_app_name;
            TextView appName = ViewBindings.findChildViewById(rootView, id);
            if (appName == null) {
                break missingId;
            }

            id = R.id.C976b1bCbbb;
            TextView launchCount = ViewBindings.findChildViewById(rootView, id);
            if (launchCount == null) {
                break missingId;
            }

            // The root of the bound tree must be a LinearLayout, or this cast throws
            // ClassCastException.
            return new AppInfoBinding((LinearLayout) rootView, appLogo, appName, launchCount);
        }
        // Reached only through a break; the missing id's resource name is appended to the
        // StringDecoder.taskDao text and thrown as a NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.taskDao("", "").concat(missingId));
    }
}
