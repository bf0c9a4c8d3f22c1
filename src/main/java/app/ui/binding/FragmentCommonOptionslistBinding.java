/*
 * Binds the fragment_common_optionslist layout into typed fields for a body, a content area, an
 * included toolbar, a progress bar, a list and an error status view. inflate creates the view tree
 * and calls bind. bind checks six ids in a fixed order and throws on the first one not found. A
 * returned instance therefore never holds a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import au.com.afg.ntb.R;
import au.com.valrevan.widget.ErrorStatusView;
import androidx.viewbinding.ViewBindings;

public final class FragmentCommonOptionslistBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout body;

    @NonNull
    public final ConstraintLayout layoutContent;

    /**
     * This is a nested binding over the view with id layout_title.
     */
    @NonNull
    public final ToolbarBinding layoutTitle;

    /**
     * A plain platform ProgressBar, kept alongside the list.
     */
    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ErrorStatusView statusView;

    private FragmentCommonOptionslistBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout body, @NonNull ConstraintLayout layoutContent, @NonNull ToolbarBinding layoutTitle, @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView, @NonNull ErrorStatusView statusView) {
        this.rootView = rootView;
        this.body = body;
        this.layoutContent = layoutContent;
        this.layoutTitle = layoutTitle;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.statusView = statusView;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCommonOptionslistBinding inflate(@NonNull LayoutInflater inflater) {
        // The root comes back detached and without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCommonOptionslistBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so bind always sees the layout's own root rather than the
        // parent.
        View root = inflater.inflate(R.layout.fragment_common_optionslist, parent, false);
        // parent must be non-null here, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCommonOptionslistBinding bind(@NonNull View rootView) {
        int id;
        // The order body, layout_content, layout_title, progress_bar, recycler_view, status_view
        // decides which id is reported when several are absent. Only the earliest is named.
        missingId: {
            id = R.id.body;
            LinearLayout body = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (body == null) {
                break missingId;
            }

            id = R.id.layout_content;
            ConstraintLayout layoutContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutContent == null) {
                break missingId;
            }

            id = R.id.layout_title;
            View layoutTitle = ViewBindings.findChildViewById(rootView, id);
            if (layoutTitle == null) {
                break missingId;
            }
            // Created right after its view is found. An exception from it skips every later
            // lookup.
            ToolbarBinding binding_layoutTitle = ToolbarBinding.bind(layoutTitle);

            id = R.id.progress_bar;
            // The cast throws ClassCastException if progress_bar is some other kind of view.
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.status_view;
            ErrorStatusView statusView = (ErrorStatusView) ViewBindings.findChildViewById(rootView, id);
            if (statusView == null) {
                break missingId;
            }

            // Requires the layout's top element to be a FrameLayout.
            return new FragmentCommonOptionslistBinding((FrameLayout) rootView, body, layoutContent,
                    binding_layoutTitle, progressBar, recyclerView, statusView);
        }
        // id holds the id of the failed lookup. If both progress_bar and recycler_view were
        // absent, only progress_bar would appear in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
