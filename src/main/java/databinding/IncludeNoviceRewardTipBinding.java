/*
 * Holds typed references to the views of the include_novice_reward_tip layout: a FrameLayout root
 * that wraps a ConstraintLayout tip container with an icon and two text views. The inflate
 * overloads build the view tree from the layout resource and pass it to bind. bind looks up each
 * child by id in a fixed order and either returns a fully populated binding or throws, naming the
 * first id it could not find. Callers keep the binding and reach the widgets through its final
 * fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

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
 * include_novice_reward_tip.xml ViewBinding
 */
public final class IncludeNoviceRewardTipBinding implements ViewBinding {
    /**
     * Root of the inflated tree, and the same object that both getRoot and getRootLayout return.
     */
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final ConstraintLayout tipLayout;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final AppCompatTextView subTitleView;

    @NonNull
    public final AppCompatTextView titleView;

    /**
     * Stores the views as given without checking them; bind is the path that makes sure each one
     * was found first.
     */
    public IncludeNoviceRewardTipBinding(
            @NonNull FrameLayout rootLayout,
            @NonNull ConstraintLayout tipLayout,
            @NonNull AppCompatImageView iconView,
            @NonNull AppCompatTextView subTitleView,
            @NonNull AppCompatTextView titleView
    ) {
        this.rootLayout = rootLayout;
        this.tipLayout = tipLayout;
        this.iconView = iconView;
        this.subTitleView = subTitleView;
        this.titleView = titleView;
    }

    @NonNull
    public FrameLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static IncludeNoviceRewardTipBinding bind(@NonNull View view) {
        // viewId is reassigned before every lookup, so when a lookup fails it still holds the id
        // that returned null. For example, if the tip container is found but the icon is not, the
        // error names iv_novice_reward_tip and the two text views are never looked up.
        int viewId = R.id.cl_novice_reward_tip;
        ConstraintLayout tipLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, viewId);
        if (tipLayout != null) {
            viewId = R.id.iv_novice_reward_tip;
            AppCompatImageView iconView = (AppCompatImageView) ViewBindings.findChildViewById(view, viewId);
            if (iconView != null) {
                viewId = R.id.tv_novice_reward_tip_sub_title;
                AppCompatTextView subTitleView = (AppCompatTextView) ViewBindings.findChildViewById(view, viewId);
                if (subTitleView != null) {
                    viewId = R.id.tv_novice_reward_tip_title;
                    AppCompatTextView titleView = (AppCompatTextView) ViewBindings.findChildViewById(view, viewId);
                    if (titleView != null) {
                        // The cast requires the view passed to bind to be a FrameLayout; any other
                        // root type throws ClassCastException here instead of the
                        // NullPointerException below.
                        return new IncludeNoviceRewardTipBinding((FrameLayout) view, tipLayout, iconView, subTitleView, titleView);
                    }
                }
            }
        }
        // Reached only after a lookup returned null; getResourceName turns the failing id into its
        // full resource name for the message.
        String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
    }

    @NonNull
    public static IncludeNoviceRewardTipBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add getRoot to a
        // container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeNoviceRewardTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching through the inflater would make it return the parent rather than the new root,
        // which bind needs. Inflating unattached and adding the root afterwards keeps the returned
        // view the same in both cases.
        View view = inflater.inflate(R.layout.include_novice_reward_tip, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
