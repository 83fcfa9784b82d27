/*
 * Binds a ConstraintLayout-rooted layout that holds a FrameLayout for hosted content and an
 * ImageView back control. Both inflate overloads create the tree and pass its root to bind. bind
 * resolves each required child by id in a fixed order and throws as soon as one is missing, so a
 * returned binding never holds a null field.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.util2.StringDecoder;

import neo.android.ctscroge.tjb.R;

public final class FragmentHostBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final FrameLayout fragmentContainer;

    public FragmentHostBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout fragment_container, @NonNull ImageView iv_back) {
        this.rootView = rootView;
        this.fragmentContainer = fragment_container;
        this.backButton = iv_back;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentHostBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentHostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params here; attaching happens on the next lines when
        // requested, which keeps the view passed to bind equal to the layout root.
        View root = inflater.inflate(R.layout.A170aaAaaa, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHostBinding bind(@NonNull View rootView) {
        // i is set before each lookup so the failure message names the missing id; if the
        // container is found but the back view is not, i is R.id.AaA8232aaaa at the throw.
        int i = R.id.Aa4Aaaa502a;
        FrameLayout fragmentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.Aa4Aaaa502a);
        if (fragmentContainer != null) {
            i = R.id.AaA8232aaaa;
            ImageView backButton = (ImageView) ViewBindings.findChildViewById(rootView, R.id.AaA8232aaaa);
            if (backButton != null) {
                // The root is cast without a check, so a root of another class raises
                // ClassCastException instead of the NullPointerException below.
                return new FragmentHostBinding((ConstraintLayout) rootView, fragmentContainer, backButton);
            }
        }
        // i holds the id of the first required view that was not found
        throw new NullPointerException(StringDecoder.decode("", "").concat(rootView.getResources().getResourceName(i)));
    }
}
