/*
 * Gathers the views of a notification list screen into a holder whose root is a LinearLayout:
 * toolbar and title, an enable-notifications row with its switch, a pull-to-refresh container, a
 * list and a progress bar. The inflate overloads create the layout and hand its root to bind. bind
 * looks up the children by id in order and takes one field, contentLayout, directly from the root.
 * It throws, naming the first id it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import au.com.afg.R;

import com.google.android.material.switchmaterial.SwitchMaterial;

public final class NotificationHistoryBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout layoutEnableNotifications;

  /**
   * This is the same object as the root, stored a second time under its own name. It is not a
   * separate child view.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final SwitchMaterial switchNotification;

  @NonNull
  public final Toolbar toolbarActionBar;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * rootView and contentLayout are filled from the same cast root, so both getRoot() and
   * contentLayout return one LinearLayout.
   */
  private NotificationHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout layoutEnableNotifications, @NonNull LinearLayout contentLayout,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeContainer, @NonNull SwitchMaterial switchNotification,
      @NonNull Toolbar toolbarActionBar, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.layoutEnableNotifications = layoutEnableNotifications;
    this.contentLayout = contentLayout;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.swipeContainer = swipeContainer;
    this.switchNotification = switchNotification;
    this.toolbarActionBar = toolbarActionBar;
    this.toolbarTitle = toolbarTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only. The manual addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_notification_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationHistoryBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found.
    int id;
    // For example, if layout_enable_notifications is found but progress_bar is not, id holds
    // R.id.progress_bar when the block is left. The cast for contentLayout has already run by
    // then.
    missingId: {
      id = R.id.layout_enable_notifications;
      RelativeLayout layoutEnableNotifications = ViewBindings.findChildViewById(rootView, id);
      if (layoutEnableNotifications == null) {
        break missingId;
      }

      // This step takes the root by cast, not by lookup, and does not touch id. A root that is not
      // a LinearLayout throws ClassCastException here, before the remaining lookups.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // This id is camelCase, unlike its neighbours, so a search by the snake_case form will not
      // find it.
      id = R.id.swipeContainer;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.switch_notification;
      // A Material switch. The lookup casts to this type, so another class under this id throws
      // ClassCastException.
      SwitchMaterial switchNotification = ViewBindings.findChildViewById(rootView, id);
      if (switchNotification == null) {
        break missingId;
      }

      id = R.id.toolbar_actionbar;
      Toolbar toolbarActionBar = ViewBindings.findChildViewById(rootView, id);
      if (toolbarActionBar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The root is cast a second time here and fills both the rootView and contentLayout
      // parameters.
      return new NotificationHistoryBinding((LinearLayout) rootView, layoutEnableNotifications,
          contentLayout, progressBar, recyclerView, swipeContainer, switchNotification,
          toolbarActionBar, toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
