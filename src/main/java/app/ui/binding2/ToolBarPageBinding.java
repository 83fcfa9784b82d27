/*
 * Wraps layout R.layout.FmmFmm5054m, a ConstraintLayout root holding one included view that
 * ToolBarBinding binds in turn. inflate creates the tree and calls bind, which finds that child by
 * id and passes it to ToolBarBinding.bind before building this binding.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.util2.StringDecoder;
import neo.android.ctscroge.tjb.R;

public final class ToolBarPageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ToolBarBinding toolBar;

    public ToolBarPageBinding(@NonNull ConstraintLayout rootView, @NonNull ToolBarBinding toolBar) {
        this.rootView = rootView;
        this.toolBar = toolBar;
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
    public static ToolBarPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToolBarPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by the addView below, so attachToParent true requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.FmmFmm5054m, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToolBarPageBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the child view that is missing.
        int id;
        missingId: {
            // There is only one lookup here, so a break always means R.id.Bxxxx804Bx0 was not
            // found.
            id = R.id.Bxxxx804Bx0;
            View toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }
            // The child's own views are resolved by ToolBarBinding.bind, so an exception thrown
            // there propagates out of this call before the constructor runs.
            ToolBarBinding binding_toolBar = ToolBarBinding.bind(toolBar);

            return new ToolBarPageBinding((ConstraintLayout) rootView, binding_toolBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The resource name of R.id.Bxxxx804Bx0 is appended to the StringDecoder.taskDao text.
        throw new NullPointerException(StringDecoder.taskDao("", "").concat(missingId));
    }
}
