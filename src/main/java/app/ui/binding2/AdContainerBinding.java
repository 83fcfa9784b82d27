/*
 * Wraps a layout whose root FrameLayout also serves as the ad container, under the androidx
 * ViewBinding contract. Both inflate overloads build the view tree and end in bind, which can also
 * be called on an existing view. No child lookup is done, so binding depends only on the root.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.util2.StringDecoder;

import neo.android.ctscroge.tjb.R;

public final class AdContainerBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final FrameLayout extraLaunchAd;

    public AdContainerBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout fl_extra_launch_ad) {
        this.rootView = rootView;
        this.extraLaunchAd = fl_extra_launch_ad;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static AdContainerBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent, the inflated root gets no parent layout params and stays detached until
        // the caller adds it.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static AdContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false lets the parent supply layout params but leaves
        // attaching to the explicit addView below, so bind always receives the layout root rather
        // than the parent.
        View root = inflater.inflate(R.layout.A1aa605aaAa, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdContainerBinding bind(@NonNull View rootView) {
        if (rootView != null) {
            // The root view is itself the ad container
            FrameLayout flExtraLaunchAd = (FrameLayout) rootView;
            // The same instance is passed twice, so rootView and extraLaunchAd are always one
            // object.
            return new AdContainerBinding(flExtraLaunchAd, flExtraLaunchAd);
        }
        throw new NullPointerException(StringDecoder.decode("", ""));
    }
}
