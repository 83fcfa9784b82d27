/*
 * Binds a ConstraintLayout-rooted layout whose only required child is an AppCompatImageView
 * button. The inflate overloads create the tree and defer to bind. bind does one lookup and either
 * returns the binding or throws a NullPointerException carrying the resource name of that button's
 * id.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.util2.StringDecoder;

import neo.android.ctscroge.tjb.R;

public final class WechatLoginBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final AppCompatImageView wechatLoginButton;

    public WechatLoginBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView button) {
        this.rootView = rootView;
        this.wechatLoginButton = button;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static WechatLoginBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static WechatLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here; the explicit addView below keeps the view passed to bind
        // equal to the layout root.
        View root = inflater.inflate(R.layout.A2aaa476aaA, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WechatLoginBinding bind(@NonNull View rootView) {
        // With a single required child, no tracking variable is needed, and the throw below uses
        // this same id directly.
        AppCompatImageView button = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.A2aaaa68aA);
        if (button != null) {
            // The root cast runs only after the button is found, so a root of the wrong class
            // surfaces as ClassCastException, not as the missing-view error.
            return new WechatLoginBinding((ConstraintLayout) rootView, button);
        }
        throw new NullPointerException(StringDecoder.decode("", "").concat(rootView.getResources().getResourceName(R.id.A2aaaa68aA)));
    }
}
