/*
 * Holds typed references to the views of layout R.layout.Fmmm199mFm0, whose root is an
 * InterstitialAdView containing four ImageViews and one TextView. The inflate overloads inflate
 * that layout and hand the tree to bind. bind resolves the five children in field order and builds
 * the instance, or throws naming the first id it could not find.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.interstitial.InterstitialAdView;
import app.util2.StringDecoder;
import neo.android.ctscroge.tjb.R;

public final class HelpGuideBinding implements ViewBinding {
    @NonNull
    public final InterstitialAdView rootView;

    @NonNull
    public final ImageView guideImage;

    @NonNull
    public final ImageView installAppImage;

    @NonNull
    public final ImageView newPhoneImage;

    @NonNull
    public final ImageView oldPhoneImage;

    @NonNull
    public final TextView title;

    public HelpGuideBinding(@NonNull InterstitialAdView rootView, @NonNull ImageView ivHjGuide,
            @NonNull ImageView ivInstallApp, @NonNull ImageView ivNewPhone,
            @NonNull ImageView ivOldPhone, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.guideImage = ivHjGuide;
        this.installAppImage = ivInstallApp;
        this.newPhoneImage = ivNewPhone;
        this.oldPhoneImage = ivOldPhone;
        this.title = tvTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public InterstitialAdView getRootLayout() {
        // Returns the same object as getRoot, typed as InterstitialAdView so callers need no cast.
        return rootView;
    }

    @NonNull
    public static HelpGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HelpGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so that layout params come from parent; a true attachToParent
        // with a null parent fails at addView.
        View root = inflater.inflate(R.layout.Fmmm199mFm0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HelpGuideBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first child view that is missing.
        int id;
        missingId: {
            // Lookups run in field order and stop at the first miss. For example, if guideImage
            // and installAppImage exist but newPhoneImage does not, the block exits at
            // R.id.Aaaaa1580Aa and the last two ids are never checked.
            id = R.id.Aaa486a6aaA;
            ImageView guideImage = ViewBindings.findChildViewById(rootView, id);
            if (guideImage == null) {
                break missingId;
            }

            id = R.id.AaaAa6aa578;
            ImageView installAppImage = ViewBindings.findChildViewById(rootView, id);
            if (installAppImage == null) {
                break missingId;
            }

            id = R.id.Aaaaa1580Aa;
            ImageView newPhoneImage = ViewBindings.findChildViewById(rootView, id);
            if (newPhoneImage == null) {
                break missingId;
            }

            id = R.id.Aaaaa9126aA;
            ImageView oldPhoneImage = ViewBindings.findChildViewById(rootView, id);
            if (oldPhoneImage == null) {
                break missingId;
            }

            // The title uses R.id.I4q330qqqIq, the same id constant that RecordListBinding and
            // SettingsBinding use for their titles.
            id = R.id.I4q330qqqIq;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root must be an InterstitialAdView, or the cast throws ClassCastException.
            return new HelpGuideBinding((InterstitialAdView) rootView, guideImage, installAppImage,
                    newPhoneImage, oldPhoneImage, title);
        }
        // Only a break reaches here; the resource name of the missing id is appended to the
        // StringDecoder.taskDao text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.taskDao("", "").concat(missingId));
    }
}
