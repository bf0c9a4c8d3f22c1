package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import au.com.afg.R;
import au.com.valrevan.view.robotto.RobotoTextView;
import au.com.valrevan.widget.ColorFilterImageView;
import au.com.valrevan.widget.DashboardBehaviorImageView;
import au.com.valrevan.widget.MBErrorStatusView;
import au.com.valrevan.widget.SimpleToolBar;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Typed references for fragment_insights, gathered once so callers avoid repeated lookups.
 */
public final class InsightsBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppBarLayout appbar;

    @NonNull
    public final MBErrorStatusView errorState;

    @NonNull
    public final AppCompatImageView imgBeach;

    /**
     * The cast needs a DashboardBehaviorImageView or a subclass. A plain image view under
     * img_beach_blurred throws ClassCastException.
     */
    @NonNull
    public final DashboardBehaviorImageView imgBeachBlurred;

    @NonNull
    public final ColorFilterImageView layoutSearch;

    @NonNull
    public final SwipeRefreshLayout pullRefreshLayout;

    @NonNull
    public final RecyclerView recyclerViewSummary;

    @NonNull
    public final SimpleToolBar toolbarActionbar;

    @NonNull
    public final RobotoTextView txtToolbarTitle;

    @NonNull
    public final ColorFilterImageView viewBack;

    private InsightsBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appbar,
            @NonNull MBErrorStatusView errorState, @NonNull AppCompatImageView imgBeach,
            @NonNull DashboardBehaviorImageView imgBeachBlurred,
            @NonNull ColorFilterImageView layoutSearch,
            @NonNull SwipeRefreshLayout pullRefreshLayout,
            @NonNull RecyclerView recyclerViewSummary, @NonNull SimpleToolBar toolbarActionbar,
            @NonNull RobotoTextView txtToolbarTitle, @NonNull ColorFilterImageView viewBack) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.errorState = errorState;
        this.imgBeach = imgBeach;
        this.imgBeachBlurred = imgBeachBlurred;
        this.layoutSearch = layoutSearch;
        this.pullRefreshLayout = pullRefreshLayout;
        this.recyclerViewSummary = recyclerViewSummary;
        this.toolbarActionbar = toolbarActionbar;
        this.txtToolbarTitle = txtToolbarTitle;
        this.viewBack = viewBack;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InsightsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InsightsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only, and the explicit addView below does the attach.
        // parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_insights, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the ten views in order and reports only the first missing ID. rootView must be a
     * ConstraintLayout, or the final cast throws.
     */
    @NonNull
    public static InsightsBinding bind(@NonNull View rootView) {
        // Breaks out of the block with the ID of the first missing view.
        int id;
        missingId: {
            id = R.IdResources.appbar;
            AppBarLayout appbar = (AppBarLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (appbar == null) {
                break missingId;
            }

            id = R.IdResources.error_state;
            MBErrorStatusView errorState = (MBErrorStatusView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (errorState == null) {
                break missingId;
            }

            id = R.IdResources.img_beach;
            AppCompatImageView imgBeach = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (imgBeach == null) {
                break missingId;
            }

            id = R.IdResources.img_beach_blurred;
            DashboardBehaviorImageView imgBeachBlurred = (DashboardBehaviorImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (imgBeachBlurred == null) {
                break missingId;
            }

            id = R.IdResources.layout_search;
            ColorFilterImageView layoutSearch = (ColorFilterImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (layoutSearch == null) {
                break missingId;
            }

            id = R.IdResources.pull_refresh_layout;
            SwipeRefreshLayout pullRefreshLayout = (SwipeRefreshLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (pullRefreshLayout == null) {
                break missingId;
            }

            id = R.IdResources.recyclerViewSummary;
            RecyclerView recyclerViewSummary = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewSummary == null) {
                break missingId;
            }

            id = R.IdResources.toolbar_actionbar;
            SimpleToolBar toolbarActionbar = (SimpleToolBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (toolbarActionbar == null) {
                break missingId;
            }

            id = R.IdResources.txt_toolbar_title;
            RobotoTextView txtToolbarTitle = (RobotoTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (txtToolbarTitle == null) {
                break missingId;
            }

            id = R.IdResources.view_back;
            ColorFilterImageView viewBack = (ColorFilterImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (viewBack == null) {
                break missingId;
            }

            return new InsightsBinding((ConstraintLayout) rootView, appbar, errorState, imgBeach,
                    imgBeachBlurred, layoutSearch, pullRefreshLayout, recyclerViewSummary,
                    toolbarActionbar, txtToolbarTitle, viewBack);
        }
        // id names the view whose null result triggered the break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
