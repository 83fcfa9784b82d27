/*
 * Binds the scanning screen: a FrameLayout root holding an ad FrameLayout, three ImageView
 * controls, a CameraX PreviewView, four TextViews and a ScannerOptions view from the
 * com.bw.ui_zxing package. The inflate overloads create the tree and hand it to bind, which
 * resolves ten children by id in a fixed order. The binding is built only when every child is
 * present. A missing child ends binding with a NullPointerException whose message names that
 * child's id.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bw.ui_zxing.ScannerOptions;

import app.util2.StringDecoder;

import neo.android.ctscroge.tjb.R;

public final class ScanBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final ImageView flashButton;
    @NonNull
    public final FrameLayout newPhoneAd;
    @NonNull
    public final ImageView openAlbumButton;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView openLightText;
    @NonNull
    public final TextView picText;
    @NonNull
    public final PreviewView previewView;
    @NonNull
    public final TextView rightText;
    /**
     * This field is typed as the scanner package's ScannerOptions, so the view declared under its
     * id must be that class or a subclass.
     */
    @NonNull
    public final ScannerOptions viewfinderView;

    /**
     * Parameter order follows the lookup order in bind rather than the field order, so the
     * constructor call in bind must be kept in step whenever either changes.
     */
    public ScanBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout new_phone_ad, @NonNull ImageView iv_back, @NonNull ImageView iv_flash, @NonNull ImageView iv_open_album, @NonNull PreviewView previewView, @NonNull TextView tv_name, @NonNull TextView tv_open_light, @NonNull TextView tv_pic, @NonNull TextView tv_right, @NonNull ScannerOptions viewfinder_view) {
        this.rootView = rootView;
        this.newPhoneAd = new_phone_ad;
        this.backButton = iv_back;
        this.flashButton = iv_flash;
        this.openAlbumButton = iv_open_album;
        this.previewView = previewView;
        this.nameText = tv_name;
        this.openLightText = tv_open_light;
        this.picText = tv_pic;
        this.rightText = tv_right;
        this.viewfinderView = viewfinder_view;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ScanBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the explicit addView so the root passed to bind is always the
        // layout root, even when a parent is given.
        View root = inflater.inflate(R.layout.A173aaa6Aaa, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScanBinding bind(@NonNull View rootView) {
        // i advances before each lookup. For example, if the ad slot, the three images and the
        // preview are all found but the first TextView is missing, the message names
        // R.id.CCbb482bbb1.
        int i = R.id.Aa0aaaaA761;
        FrameLayout newPhoneAd = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.Aa0aaaaA761);
        if (newPhoneAd != null) {
            // This back-control id is the same resource id that FragmentHostBinding looks up for
            // its back view.
            i = R.id.AaA8232aaaa;
            ImageView backButton = (ImageView) ViewBindings.findChildViewById(rootView, R.id.AaA8232aaaa);
            if (backButton != null) {
                i = R.id.Aaa1aa292aA;
                ImageView flashButton = (ImageView) ViewBindings.findChildViewById(rootView, R.id.Aaa1aa292aA);
                if (flashButton != null) {
                    i = R.id.AaaaaA1336a;
                    ImageView openAlbumButton = (ImageView) ViewBindings.findChildViewById(rootView, R.id.AaaaaA1336a);
                    if (openAlbumButton != null) {
                        i = R.id.Bxx513xxB1x;
                        // The PreviewView comes from androidx.camera.view; binding only locates
                        // it, and nothing here starts a camera.
                        PreviewView previewView = (PreviewView) ViewBindings.findChildViewById(rootView, R.id.Bxx513xxB1x);
                        if (previewView != null) {
                            i = R.id.CCbb482bbb1;
                            TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, R.id.CCbb482bbb1);
                            if (nameText != null) {
                                i = R.id.CCbbbb0945b;
                                TextView openLightText = (TextView) ViewBindings.findChildViewById(rootView, R.id.CCbbbb0945b);
                                if (openLightText != null) {
                                    i = R.id.Cb2b914Cbbb;
                                    TextView picText = (TextView) ViewBindings.findChildViewById(rootView, R.id.Cb2b914Cbbb);
                                    if (picText != null) {
                                        i = R.id.CbC2bb58bb;
                                        TextView rightText = (TextView) ViewBindings.findChildViewById(rootView, R.id.CbC2bb58bb);
                                        if (rightText != null) {
                                            i = R.id.IIqq232qqq4;
                                            // The viewfinder is looked up last, so a layout
                                            // missing only this view still fails after all nine
                                            // earlier children were found.
                                            ScannerOptions viewfinderView = (ScannerOptions) ViewBindings.findChildViewById(rootView, R.id.IIqq232qqq4);
                                            if (viewfinderView != null) {
                                                // The root cast is unchecked, so a root other than
                                                // FrameLayout throws ClassCastException here even
                                                // though every child was found.
                                                return new ScanBinding((FrameLayout) rootView, newPhoneAd, backButton, flashButton, openAlbumButton, previewView, nameText, openLightText, picText, rightText, viewfinderView);
                                            }
                                        }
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
