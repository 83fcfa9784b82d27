/*
 * Wraps the inflated transfer_panel tree: inflate creates it and passes the root to bind. bind
 * checks the eight child ids in order and either builds the binding or throws for the first id
 * that is absent. The navigation bar is an included layout, so it is held as its own
 * ToolBarBinding rather than as a plain view. The constructor is public and takes views as given,
 * without the checks that bind makes.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.util2.StringDecoder;
import neo.android.ctscroge.tjb.R;

/**
 * A view binding class for the view {@code transfer_panel}: the transfer progress panel of the sending and receiving screens.
 */
public final class DialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * This is a nested binding over the included toolbar, built from the view found under
   * transfer_nav_bar.
   */
  @NonNull
  public final ToolBarBinding navBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final TextView transportButton;

  @NonNull
  public final TextView openNext;

  public DialogBinding(@NonNull LinearLayout rootView, @NonNull ToolBarBinding navBar, @NonNull TextView titleText, @NonNull LinearLayout progressLayout, @NonNull TextView progressText, @NonNull ProgressBar progressBar, @NonNull RecyclerView itemList, @NonNull TextView transportButton, @NonNull TextView openNext) {
    this.rootView = rootView;
    this.navBar = navBar;
    this.titleText = titleText;
    this.progressLayout = progressLayout;
    this.progressText = progressText;
    this.progressBar = progressBar;
    this.itemList = itemList;
    this.transportButton = transportButton;
    this.openNext = openNext;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the returned view as the panel's own root. With true the inflater would
    // return the parent, which bind could not use.
    View root = inflater.inflate(R.layout.transfer_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a failed lookup it names the view that was absent.
    int id;
    missingId: {
      id = R.id.transfer_nav_bar;
      View navBarView = ViewBindings.findChildViewById(rootView, id);
      if (navBarView == null) {
        break missingId;
      }
      // Bound right after its lookup passes and before titleText is searched for.
      ToolBarBinding navBar = ToolBarBinding.bind(navBarView);

      id = R.id.transfer_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.transfer_progress_layout;
      LinearLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.transfer_progress_text;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.transfer_progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.transfer_item_list;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = R.id.transfer_transport;
      TextView transportButton = ViewBindings.findChildViewById(rootView, id);
      if (transportButton == null) {
        break missingId;
      }

      id = R.id.transfer_open_next;
      TextView openNext = ViewBindings.findChildViewById(rootView, id);
      if (openNext == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout for this cast to succeed. Example: if only
      // transfer_open_next is absent, seven lookups pass, id is left as R.id.transfer_open_next,
      // and the error names it instead of reaching this line.
      return new DialogBinding((LinearLayout) rootView, navBar, titleText, progressLayout, progressText, progressBar, itemList, transportButton, openNext);
    }
    // getResourceName gives the full package:type/name form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
