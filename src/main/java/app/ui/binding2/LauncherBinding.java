/*
 * Binds the launch screen layout: a ConstraintLayout root holding two FrameLayouts, a nested
 * ConstraintLayout, two image views, a LinearLayout, a StripeProgressView and a TextView. The
 * inflate overloads build the tree and pass it to bind, which resolves the children one by one in
 * a fixed order. It returns a binding only when all eight are present. The root is reused as the
 * background field, so callers get two names for one view.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.interstitial.StripeProgressView;
import app.util2.StringDecoder;

import neo.android.ctscroge.tjb.R;

public final class LauncherBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    /**
     * This is not a child lookup: bind fills it from the root itself, so it is the same object as
     * rootView.
     */
    @NonNull
    public final ConstraintLayout clLaunchBg;
    @NonNull
    public final FrameLayout flExtraLaunchAd;
    @NonNull
    public final FrameLayout flLaunchAd;
    @NonNull
    public final ConstraintLayout flLauncher;
    @NonNull
    public final AppCompatImageView ivLauncherSBg;
    @NonNull
    public final ImageView ivLauncherSBgBottom;
    @NonNull
    public final LinearLayout llLauncherExtraAdLoading;
    @NonNull
    public final StripeProgressView pbLaunch;
    @NonNull
    public final TextView tvLaunchProgress;

    public LauncherBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout cl_launch_bg, @NonNull FrameLayout fl_extra_launch_ad, @NonNull FrameLayout fl_launch_ad, @NonNull ConstraintLayout fl_launcher, @NonNull AppCompatImageView iv_launcher_s_bg, @NonNull ImageView iv_launcher_s_bg_bottom, @NonNull LinearLayout ll_launcher_extra_ad_loading, @NonNull StripeProgressView pb_launch, @NonNull TextView tv_launch_progress) {
        this.rootView = rootView;
        this.clLaunchBg = cl_launch_bg;
        this.flExtraLaunchAd = fl_extra_launch_ad;
        this.flLaunchAd = fl_launch_ad;
        this.flLauncher = fl_launcher;
        this.ivLauncherSBg = iv_launcher_s_bg;
        this.ivLauncherSBgBottom = iv_launcher_s_bg_bottom;
        this.llLauncherExtraAdLoading = ll_launcher_extra_ad_loading;
        this.pbLaunch = pb_launch;
        this.tvLaunchProgress = tv_launch_progress;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LauncherBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LauncherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the explicit addView so that bind always gets the layout root, even
        // when a parent is given.
        View root = inflater.inflate(R.layout.A0aa609aaaA, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LauncherBinding bind(@NonNull View rootView) {
        // The cast happens before any lookup, so a root that is not a ConstraintLayout fails with
        // ClassCastException even when all children exist.
        ConstraintLayout clLaunchBg = (ConstraintLayout) rootView;
        // i tracks the id about to be looked up, and each success advances it, so at the throw it
        // names the first missing child. For example, it holds R.id.Bx0xxx914Bx when both images
        // exist but the LinearLayout does not.
        int i = R.id.AAa2aa378aa;
        FrameLayout flExtraLaunchAd = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.AAa2aa378aa);
        if (flExtraLaunchAd != null) {
            i = R.id.AAaaa3461aa;
            FrameLayout flLaunchAd = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.AAaaa3461aa);
            if (flLaunchAd != null) {
                i = R.id.Aa0aaAa173a;
                ConstraintLayout flLauncher = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.Aa0aaAa173a);
                if (flLauncher != null) {
                    i = R.id.AaaAaaa1692;
                    AppCompatImageView ivLauncherSBg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.AaaAaaa1692);
                    if (ivLauncherSBg != null) {
                        i = R.id.Aaaa1980aAa;
                        ImageView ivLauncherSBgBottom = (ImageView) ViewBindings.findChildViewById(rootView, R.id.Aaaa1980aAa);
                        if (ivLauncherSBgBottom != null) {
                            i = R.id.Bx0xxx914Bx;
                            LinearLayout llLauncherExtraAdLoading = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.Bx0xxx914Bx);
                            if (llLauncherExtraAdLoading != null) {
                                i = R.id.Bxx4432xxBx;
                                // findChildViewById returns a plain View, so this cast requires
                                // the layout to declare StripeProgressView or a subclass under
                                // this id. Another type fails with ClassCastException rather than
                                // the descriptive message.
                                StripeProgressView pbLaunch = (StripeProgressView) ViewBindings.findChildViewById(rootView, R.id.Bxx4432xxBx);
                                if (pbLaunch != null) {
                                    i = R.id.C988bCbbbb4;
                                    TextView tvLaunchProgress = (TextView) ViewBindings.findChildViewById(rootView, R.id.C988bCbbbb4);
                                    if (tvLaunchProgress != null) {
                                        // rootView is cast a second time here and clLaunchBg is
                                        // the same view, so the first two constructor arguments
                                        // are one object.
                                        return new LauncherBinding((ConstraintLayout) rootView, clLaunchBg, flExtraLaunchAd, flLaunchAd, flLauncher, ivLauncherSBg, ivLauncherSBgBottom, llLauncherExtraAdLoading, pbLaunch, tvLaunchProgress);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // i holds the id of the first required view that was not found
        throw new NullPointerException(StringDecoder.decode("", "").concat(rootView.getResources().getResourceName(i)));
    }
}
