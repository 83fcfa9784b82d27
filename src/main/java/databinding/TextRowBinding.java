/*
 * Wraps the single TextView that is the whole guide_text_row layout; inflate builds it with no
 * parent and bind casts the root, so the root and the text view are one object.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import neo.android.ctscroge.tjb.R;

/** The withdraw screen's first guide tip (app.ads3.TextRowItem): one line of text. */
public final class TextRowBinding implements ViewBinding {
  @NonNull
  public final TextView textView;

  private TextRowBinding(@NonNull TextView textView) {
    this.textView = textView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return textView;
  }

  @NonNull
  public static TextRowBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.guide_text_row, null, false));
  }

  @NonNull
  public static TextRowBinding bind(@NonNull View rootView) {
    // No child lookup is done: a root that is not a TextView throws ClassCastException.
    return new TextRowBinding((TextView) rootView);
  }
}
