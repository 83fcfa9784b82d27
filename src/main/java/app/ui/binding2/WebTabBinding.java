/*
 * Binds layout R.layout.FmmF948mmm0, whose root FrameLayout also serves as the binding's only
 * child reference. inflate creates the tree and calls bind, which performs no id lookups.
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

/**
 * web界面
 */
public final class WebTabBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FrameLayout webTabRoot;

    public WebTabBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flCommonWebTabRoot) {
        this.rootView = rootView;
        this.webTabRoot = flCommonWebTabRoot;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public FrameLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static WebTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent true needs a non-null parent because addView is called on it directly.
        View root = inflater.inflate(R.layout.FmmF948mmm0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WebTabBinding bind(@NonNull View rootView) {
        // A null root throws a NullPointerException whose message is only the
        // StringDecoder.taskDao text.
        if (rootView == null) {
            throw new NullPointerException(StringDecoder.taskDao("", ""));
        }
        // webTabRoot and rootView end up as the same object; a root that is not a FrameLayout
        // throws ClassCastException.
        FrameLayout flCommonWebTabRoot = (FrameLayout) rootView;
        return new WebTabBinding((FrameLayout) rootView, flCommonWebTabRoot);
    }
}
