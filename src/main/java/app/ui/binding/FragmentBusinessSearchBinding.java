/*
 * Binds the fragment_business_search layout into typed fields for a body, a content area, an
 * included toolbar, a list and an error status view. inflate delegates to bind after creating the
 * tree. bind resolves each id in order and returns only when all of them are found; otherwise it
 * throws naming the first absent one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import au.com.afg.ntb.R;
import au.com.valrevan.widget.ErrorStatusView;
import androidx.viewbinding.ViewBindings;

public final class FragmentBusinessSearchBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * body and layoutContent are both LinearLayouts. They are told apart only by the ids body and
     * layout_content.
     */
    @NonNull
    public final LinearLayout body;

    @NonNull
    public final LinearLayout layoutContent;

    /**
     * This is a binding over the included toolbar view, not the view itself.
     */
    @NonNull
    public final ToolbarBinding layoutTitle;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ErrorStatusView statusView;

    private FragmentBusinessSearchBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout body, @NonNull LinearLayout layoutContent, @NonNull ToolbarBinding layoutTitle, @NonNull RecyclerView recyclerView, @NonNull ErrorStatusView statusView) {
        this.rootView = rootView;
        this.body = body;
        this.layoutContent = layoutContent;
        this.layoutTitle = layoutTitle;
        this.recyclerView = recyclerView;
        this.statusView = statusView;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBusinessSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a root with no parent, which the caller must attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBusinessSearchBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is never left to the inflater. That way the returned view is always the
        // layout's root, which bind needs.
        View root = inflater.inflate(R.layout.fragment_business_search, parent, false);
        // Calling this with attachToParent true and a null parent throws NullPointerException from
        // addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBusinessSearchBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Each step stores its id before searching, so a break always leaves the matching id
            // for the error message.
            id = R.id.body;
            LinearLayout body = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (body == null) {
                break missingId;
            }

            id = R.id.layout_content;
            LinearLayout layoutContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutContent == null) {
                break missingId;
            }

            id = R.id.layout_title;
            View layoutTitle = ViewBindings.findChildViewById(rootView, id);
            if (layoutTitle == null) {
                break missingId;
            }
            // The toolbar binding is created mid-sequence. Any failure inside it stops the search
            // before recycler_view and status_view are looked up.
            ToolbarBinding binding_layoutTitle = ToolbarBinding.bind(layoutTitle);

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

            // Fails with ClassCastException if the layout's root is not a FrameLayout.
            return new FragmentBusinessSearchBinding((FrameLayout) rootView, body, layoutContent,
                    binding_layoutTitle, recyclerView, statusView);
        }
        // Converts the first unresolved id to its resource name for the message. With body present
        // and layout_content absent, the message names layout_content.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
