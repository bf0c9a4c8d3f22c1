/*
 * Binds the activity_insights layout to typed view references. inflate builds the view tree from
 * the layout resource, optionally adds it to a parent, and hands the root to bind. bind looks up
 * eight child views by id and stores them in final fields. It either returns a fully populated
 * binding or throws, so every public field is non-null once an instance exists. The root is kept
 * privately, exposed through getRoot, and must be a ConstraintLayout or the final cast in bind
 * fails.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import au.com.afg.R;
import au.com.valrevan.view.robotto.RobotoTextView;
import au.com.valrevan.widget.ColorFilterImageView;
import au.com.valrevan.widget.DashboardBehaviorImageView;
import au.com.valrevan.widget.SimpleToolBar;

import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBindings;

public final class ActivityInsightsBinding {
  /**
   * Root of the inflated tree; unlike the child references it is private and reachable only
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppCompatImageView beachImage;

  @NonNull
  public final DashboardBehaviorImageView beachImageBlurred;

  @NonNull
  public final ColorFilterImageView layoutSearch;

  @NonNull
  public final FragmentContainerView titleFragment;

  @NonNull
  public final SimpleToolBar toolbar;

  @NonNull
  public final RobotoTextView toolbarTitle;

  @NonNull
  public final ColorFilterImageView backButton;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private ActivityInsightsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull AppCompatImageView beachImage,
      @NonNull DashboardBehaviorImageView beachImageBlurred,
      @NonNull ColorFilterImageView layoutSearch, @NonNull FragmentContainerView titleFragment,
      @NonNull SimpleToolBar toolbar, @NonNull RobotoTextView toolbarTitle,
      @NonNull ColorFilterImageView backButton) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.beachImage = beachImage;
    this.beachImageBlurred = beachImageBlurred;
    this.layoutSearch = layoutSearch;
    this.titleFragment = titleFragment;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.backButton = backButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInsightsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root gets no layout params from a
    // container and is left for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInsightsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and passes parent only so the inflater can build layout params
    // for the root. Attaching is done separately below so that bind receives the layout's own root
    // rather than the parent. If attachToParent is true and parent is null, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_insights, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInsightsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block, past the return, to the error path
    // below, with id still holding the id that failed. Lookups run in a fixed order, so when
    // several views are absent only the first in this order is reported.
    missingId: {
      id = R.id.appbar;
      // If the view found under this id is of another class, the cast throws ClassCastException
      // instead of reaching the missing-view error.
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.img_beach;
      AppCompatImageView beachImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (beachImage == null) {
        break missingId;
      }

      id = R.id.img_beach_blurred;
      DashboardBehaviorImageView beachImageBlurred =
          (DashboardBehaviorImageView) ViewBindings.findChildViewById(rootView, id);
      if (beachImageBlurred == null) {
        break missingId;
      }

      id = R.id.layout_search;
      ColorFilterImageView layoutSearch = (ColorFilterImageView) ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.title_fragment;
      FragmentContainerView titleFragment = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (titleFragment == null) {
        break missingId;
      }

      id = R.id.toolbar_actionbar;
      SimpleToolBar toolbar = (SimpleToolBar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txt_toolbar_title;
      RobotoTextView toolbarTitle = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.view_back;
      ColorFilterImageView backButton = (ColorFilterImageView) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The root cast throws ClassCastException if
      // the layout's top view is not a ConstraintLayout.
      return new ActivityInsightsBinding((ConstraintLayout) rootView, appBar, beachImage,
          beachImageBlurred, layoutSearch, titleFragment, toolbar, toolbarTitle, backButton);
    }
    // Converts the numeric id that failed into its resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
