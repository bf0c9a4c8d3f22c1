/*
 * Binds the fragment_alerts layout: a ConstraintLayout root with seven required children, namely
 * an error status view, a content frame, a progress bar, a list, a swipe-refresh container, a
 * toolbar and its title. It also exposes the root a second time as rootLayout. Either inflate
 * overload builds the tree and calls bind. bind looks up the children in order, throws naming the
 * first one that is absent, and otherwise returns a binding whose fields are final.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import au.com.afg.R;
import au.com.valrevan.widget.MBLinearErrorStatusView;

import androidx.viewbinding.ViewBindings;

public final class FragmentAlertsBinding {
  /**
   * This is the same View object that was passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MBLinearErrorStatusView errorState;

  @NonNull
  public final FrameLayout layoutContent;

  /**
   * This is not a child. bind sets it from the root itself, so rootLayout and getRoot() return the
   * same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * This is found under the camel-case id swipeContainer, unlike the other snake_case ids.
   */
  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  /**
   * This is found under the id toolbar_actionbar, not toolbar.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  private FragmentAlertsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MBLinearErrorStatusView errorState, @NonNull FrameLayout layoutContent,
      @NonNull ConstraintLayout rootLayout, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeContainer,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.errorState = errorState;
    this.layoutContent = layoutContent;
    this.rootLayout = rootLayout;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.swipeContainer = swipeContainer;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This overload passes no parent and attachToParent false, so the root gets no layout parameters
   * from a parent and stays detached until the caller adds it.
   */
  @NonNull
  public static FragmentAlertsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlertsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so parent only supplies layout parameters. When attachToParent
    // is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_alerts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlertsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // id is reassigned before each lookup, so when break fires it still holds the id that was not
    // found.
    missingId: {
      id = R.id.error_state;
      MBLinearErrorStatusView errorState = (MBLinearErrorStatusView) ViewBindings.findChildViewById(rootView, id);
      if (errorState == null) {
        break missingId;
      }

      id = R.id.layout_content;
      FrameLayout layoutContent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      // This cast runs between lookups. A root that is not a ConstraintLayout throws
      // ClassCastException here, after error_state and layout_content are found but before
      // progress_bar is checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // A SwipeRefreshLayout found here holds its own content. The lookup succeeds as long as the
      // id exists anywhere under the root.
      id = R.id.swipeContainer;
      SwipeRefreshLayout swipeContainer = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_actionbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The root is cast again here and passed as both rootView and rootLayout.
      return new FragmentAlertsBinding((ConstraintLayout) rootView, errorState, layoutContent,
          rootLayout, progressBar, recyclerView, swipeContainer, toolbar, toolbarTitle);
    }
    // The message carries the package:id/entry name of the first absent id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
