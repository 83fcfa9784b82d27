/*
 * Groups four bindings for the novice screens: a menu dialog, its single-TextView items, a day row
 * holding a task list, and a task row. Each nested class follows the same path: inflate builds its
 * layout and passes the new root to bind. bind then finds each child by id below that root and
 * either returns a binding with every field set or throws a NullPointerException whose text ends
 * with the missing id's resource name. The bindings only hold view references and do not change
 * the views.
 */
package app.brivelin;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.util2.StringDecoder;
import neo.android.ctscroge.tjb.R;

/** The novice screens' view bindings that the code names as BriveLinBindings' nested classes. */
public final class BriveLinBindings {
  /**
   * Binds R.layout.brivelin_menu: a FrameLayout root with an overlay view, a background view and
   * the RecyclerView of menu entries.
   */
  public static final class DialogMenuBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final View overlay;
    @NonNull
    public final View background;
    @NonNull
    public final RecyclerView menuList;
    private DialogMenuBinding(@NonNull FrameLayout rootView, @NonNull View overlay, @NonNull View background, @NonNull RecyclerView menuList) {
      this.rootView = rootView;
      this.overlay = overlay;
      this.background = background;
      this.menuList = menuList;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static DialogMenuBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToRoot is false so the inflated root itself comes back for bind. The parent still
      // supplies layout params, and a true attachToParent needs it to be non-null.
      View root = inflater.inflate(R.layout.brivelin_menu, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static DialogMenuBinding bind(@NonNull View rootView) {
      int id;
      // Lookups run overlay, background, list, and id always holds the one just tried, so a break
      // reports exactly that child.
      missingId: {
        id = R.id.brivelin_menu_overlay;
        View overlay = ViewBindings.findChildViewById(rootView, id);
        if (overlay == null) {
          break missingId;
        }

        id = R.id.brivelin_menu_background;
        View background = ViewBindings.findChildViewById(rootView, id);
        if (background == null) {
          break missingId;
        }

        id = R.id.brivelin_menu_list;
        RecyclerView menuList = ViewBindings.findChildViewById(rootView, id);
        if (menuList == null) {
          break missingId;
        }

        return new DialogMenuBinding((FrameLayout) rootView, overlay, background, menuList);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
  }

  /**
   * Binds R.layout.brivelin_menu_item, whose root is itself the TextView, so there are no children
   * to look up.
   */
  public static final class MenuItemBinding implements ViewBinding {
    @NonNull
    public final TextView rootView;
    private MenuItemBinding(@NonNull TextView rootView) {
      this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
      return rootView;
    }

    @NonNull
    public static MenuItemBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static MenuItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.brivelin_menu_item, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    /**
     * There are no id checks here because findChildViewById searches only below a ViewGroup root,
     * and this root is the whole view. A root of any other type fails the cast with a
     * ClassCastException, not a NullPointerException.
     */
    @NonNull
    public static MenuItemBinding bind(@NonNull View rootView) {
      return new MenuItemBinding((TextView) rootView);
    }
  }

  /**
   * Binds R.layout.brivelin_day_item: a LinearLayout root holding a divider, the day's title and a
   * RecyclerView of that day's tasks.
   */
  public static final class BriveLinDayBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final View topDivider;
    @NonNull
    public final TextView dayTitle;
    @NonNull
    public final RecyclerView taskRecycler;
    private BriveLinDayBinding(@NonNull LinearLayout rootView, @NonNull View topDivider, @NonNull TextView dayTitle, @NonNull RecyclerView taskRecycler) {
      this.rootView = rootView;
      this.topDivider = topDivider;
      this.dayTitle = dayTitle;
      this.taskRecycler = taskRecycler;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static BriveLinDayBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static BriveLinDayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.brivelin_day_item, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static BriveLinDayBinding bind(@NonNull View rootView) {
      // The order is divider, title, tasks. The first null stops the search, so later children are
      // never looked up.
      int id;
      missingId: {
        id = R.id.brivelin_day_divider;
        View topDivider = ViewBindings.findChildViewById(rootView, id);
        if (topDivider == null) {
          break missingId;
        }

        id = R.id.brivelin_day_title;
        TextView dayTitle = ViewBindings.findChildViewById(rootView, id);
        if (dayTitle == null) {
          break missingId;
        }

        id = R.id.brivelin_day_tasks;
        RecyclerView taskRecycler = ViewBindings.findChildViewById(rootView, id);
        if (taskRecycler == null) {
          break missingId;
        }

        return new BriveLinDayBinding((LinearLayout) rootView, topDivider, dayTitle, taskRecycler);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
  }

  /**
   * Binds R.layout.brivelin_task_item, a ConstraintLayout row with ten children: top and bottom
   * lines, a status icon, the task name, the reward text, a progress bar and its text, action and
   * check images, and a divider.
   */
  public static final class AdPolicy implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final View topLine;
    @NonNull
    public final ImageView statusIcon;
    @NonNull
    public final View bottomLine;
    @NonNull
    public final TextView taskName;
    @NonNull
    public final TextView rewardText;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView progressText;
    @NonNull
    public final ImageView actionButton;
    @NonNull
    public final ImageView checkIcon;
    @NonNull
    public final View divider;
    private AdPolicy(@NonNull ConstraintLayout rootView, @NonNull View topLine, @NonNull ImageView statusIcon, @NonNull View bottomLine, @NonNull TextView taskName, @NonNull TextView rewardText, @NonNull ProgressBar progressBar, @NonNull TextView progressText, @NonNull ImageView actionButton, @NonNull ImageView checkIcon, @NonNull View divider) {
      this.rootView = rootView;
      this.topLine = topLine;
      this.statusIcon = statusIcon;
      this.bottomLine = bottomLine;
      this.taskName = taskName;
      this.rewardText = rewardText;
      this.progressBar = progressBar;
      this.progressText = progressText;
      this.actionButton = actionButton;
      this.checkIcon = checkIcon;
      this.divider = divider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static AdPolicy inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static AdPolicy inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.brivelin_task_item, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static AdPolicy bind(@NonNull View rootView) {
      // The ten lookups run in field order, from brivelin_task_top_line to brivelin_task_divider.
      // When several children are missing, the message names the earliest one in that order.
      int id;
      missingId: {
        id = R.id.brivelin_task_top_line;
        View topLine = ViewBindings.findChildViewById(rootView, id);
        if (topLine == null) {
          break missingId;
        }

        id = R.id.brivelin_task_status;
        ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
        if (statusIcon == null) {
          break missingId;
        }

        id = R.id.brivelin_task_bottom_line;
        View bottomLine = ViewBindings.findChildViewById(rootView, id);
        if (bottomLine == null) {
          break missingId;
        }

        id = R.id.brivelin_task_name;
        TextView taskName = ViewBindings.findChildViewById(rootView, id);
        if (taskName == null) {
          break missingId;
        }

        id = R.id.brivelin_task_reward;
        TextView rewardText = ViewBindings.findChildViewById(rootView, id);
        if (rewardText == null) {
          break missingId;
        }

        id = R.id.brivelin_task_progress;
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
        if (progressBar == null) {
          break missingId;
        }

        id = R.id.brivelin_task_progress_text;
        TextView progressText = ViewBindings.findChildViewById(rootView, id);
        if (progressText == null) {
          break missingId;
        }

        id = R.id.brivelin_task_action;
        ImageView actionButton = ViewBindings.findChildViewById(rootView, id);
        if (actionButton == null) {
          break missingId;
        }

        id = R.id.brivelin_task_check;
        ImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
        if (checkIcon == null) {
          break missingId;
        }

        id = R.id.brivelin_task_divider;
        View divider = ViewBindings.findChildViewById(rootView, id);
        if (divider == null) {
          break missingId;
        }

        // Arguments follow the constructor's order. Several of them share a type (View, ImageView,
        // TextView), so swapping two would still compile but bind the wrong view to a field.
        return new AdPolicy((ConstraintLayout) rootView, topLine, statusIcon, bottomLine, taskName, rewardText, progressBar, progressText, actionButton, checkIcon, divider);
      }
      // getResourceName gives the full name of the failed id, with package and type, and that name
      // ends the exception text.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
  }
}
