/*
 * Binds a LinearLayout-rooted layout with four ImageViews and an included toolbar layout. bind
 * resolves the images, then the toolbar's root, which it wraps with ToolBarBinding.bind so the
 * toolbar's children are reached through that nested binding. A missing view among the five stops
 * binding with a NullPointerException naming its id.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.util2.StringDecoder;

import neo.android.ctscroge.tjb.R;

public final class QrShareBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ImageView installButton;
    @NonNull
    public final ImageView qrContentImage;
    @NonNull
    public final ImageView qrImage;
    @NonNull
    public final ImageView scanButton;
    @NonNull
    public final ToolBarBinding toolBar;

    /**
     * Parameters come in lookup order (qr before qr_content), while the fields are declared in
     * another order. Each argument is assigned by name, so the constructor call in bind must keep
     * this parameter order.
     */
    public QrShareBinding(@NonNull LinearLayout rootView, @NonNull ImageView installation, @NonNull ImageView qr, @NonNull ImageView qr_content, @NonNull ImageView scan, @NonNull ToolBarBinding tool_bar) {
        this.rootView = rootView;
        this.installButton = installation;
        this.qrImage = qr;
        this.qrContentImage = qr_content;
        this.scanButton = scan;
        this.toolBar = tool_bar;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static QrShareBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static QrShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.A2076aAaaaa, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QrShareBinding bind(@NonNull View rootView) {
        // i names the id being looked up; if the first three images exist but the scan view does
        // not, the message carries R.id.B548xxx0xxB.
        int i = R.id.AaaA2aaa966;
        ImageView installation = (ImageView) ViewBindings.findChildViewById(rootView, R.id.AaaA2aaa966);
        if (installation != null) {
            i = R.id.B1xx777xxBx;
            ImageView qr = (ImageView) ViewBindings.findChildViewById(rootView, R.id.B1xx777xxBx);
            if (qr != null) {
                i = R.id.B2133xxxxBx;
                ImageView qr_content = (ImageView) ViewBindings.findChildViewById(rootView, R.id.B2133xxxxBx);
                if (qr_content != null) {
                    i = R.id.B548xxx0xxB;
                    ImageView scan = (ImageView) ViewBindings.findChildViewById(rootView, R.id.B548xxx0xxB);
                    if (scan != null) {
                        i = R.id.Bxxxx804Bx0;
                        // Only the toolbar root is checked here, as a plain View; its inner views
                        // are resolved by ToolBarBinding.bind, which runs only after all four
                        // images are found.
                        View toolBarView = ViewBindings.findChildViewById(rootView, R.id.Bxxxx804Bx0);
                        if (toolBarView != null) {
                            return new QrShareBinding((LinearLayout) rootView, installation, qr, qr_content, scan, ToolBarBinding.bind(toolBarView));
                        }
                    }
                }
            }
        }
        // i holds the id of the first required view that was not found
        throw new NullPointerException(StringDecoder.decode("", "").concat(rootView.getResources().getResourceName(i)));
    }
}
