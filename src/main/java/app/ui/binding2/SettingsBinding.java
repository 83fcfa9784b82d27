/*
 * Holds typed references to the views of layout R.layout.Fmmm3892Fmm: a ConstraintLayout root with
 * an AppCompatImageView, a RecyclerView and an AppCompatTextView. The inflate overloads create the
 * tree and delegate to bind. bind checks the three ids in order and builds the instance only when
 * all are found.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.util2.StringDecoder;
import neo.android.ctscroge.tjb.R;

public final class SettingsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView settingsLogo;

    @NonNull
    public final RecyclerView settingsList;

    @NonNull
    public final AppCompatTextView title;

    public SettingsBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivSettingsLogo, @NonNull RecyclerView rvSettings,
            @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.settingsLogo = ivSettingsLogo;
        this.settingsList = rvSettings;
        this.title = tvTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false gives the root layout params derived from parent
        // without adding it; a true attachToParent then needs a non-null parent.
        View root = inflater.inflate(R.layout.Fmmm3892Fmm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingsBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first child view that is missing.
        int id;
        missingId: {
            // Checked in field order: if the logo and list are found but the title is not, the
            // block exits with id equal to R.id.I4q330qqqIq.
            id = R.id.BB2x983xxxx;
            AppCompatImageView settingsLogo = ViewBindings.findChildViewById(rootView, id);
            if (settingsLogo == null) {
                break missingId;
            }

            id = R.id.Bxxxx0701Bx;
            RecyclerView settingsList = ViewBindings.findChildViewById(rootView, id);
            if (settingsList == null) {
                break missingId;
            }

            id = R.id.I4q330qqqIq;
            AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the root is not a ConstraintLayout.
            return new SettingsBinding((ConstraintLayout) rootView, settingsLogo, settingsList,
                    title);
        }
        // Reached only by a break; the exception message is the StringDecoder.taskDao text
        // followed by the missing id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.taskDao("", "").concat(missingId));
    }
}
