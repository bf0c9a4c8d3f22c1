/*
 * Binds the fragment_business_associate_details layout into typed fields for a next button in a
 * card, a button row, a content area, an included toolbar, a list and an error status view.
 * inflate creates the tree and delegates to bind. bind resolves each id in turn and either returns
 * a fully populated instance or throws on the first absent view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import au.com.afg.ntb.R;
import au.com.valrevan.view.robotto.RobotoButton;
import au.com.valrevan.widget.ErrorStatusView;
import androidx.viewbinding.ViewBindings;

/**
 * Holds references only. Nothing here reads or changes the views after bind has run.
 */
public final class FragmentBusinessAssociateDetailsBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RobotoButton btnNext;

    @NonNull
    public final CardView cardButtonNext;

    @NonNull
    public final LinearLayout layoutButtons;

    @NonNull
    public final ConstraintLayout layoutContent;

    /**
     * This is a binding over the included layout_title view, not a view itself.
     */
    @NonNull
    public final ToolbarBinding layoutTitle;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ErrorStatusView statusView;

    private FragmentBusinessAssociateDetailsBinding(@NonNull FrameLayout rootView, @NonNull RobotoButton btnNext, @NonNull CardView cardButtonNext, @NonNull LinearLayout layoutButtons, @NonNull ConstraintLayout layoutContent, @NonNull ToolbarBinding layoutTitle, @NonNull RecyclerView recyclerView, @NonNull ErrorStatusView statusView) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.cardButtonNext = cardButtonNext;
        this.layoutButtons = layoutButtons;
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
    public static FragmentBusinessAssociateDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // The root is left unattached and without parent layout params; adding it to a container
        // is up to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBusinessAssociateDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach, so the value returned is always the layout's own
        // root. This holds even when a parent is given for layout params.
        View root = inflater.inflate(R.layout.fragment_business_associate_details, parent, false);
        // Requires a non-null parent whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBusinessAssociateDetailsBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order btn_next, card_button_next, layout_buttons, layout_content,
        // layout_title, recycler_view, status_view. The first null breaks out, and that view's id
        // is the one reported.
        missingId: {
            id = R.id.btn_next;
            RobotoButton btnNext = (RobotoButton) ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.card_button_next;
            CardView cardButtonNext = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (cardButtonNext == null) {
                break missingId;
            }

            id = R.id.layout_buttons;
            LinearLayout layoutButtons = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutButtons == null) {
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
            // Built as soon as layout_title is found. If that nested bind throws, the
            // recycler_view and status_view ids are never checked.
            ToolbarBinding binding_layoutTitle = ToolbarBinding.bind(layoutTitle);

            id = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.status_view;
            // Unlike some sibling layouts, status_view is taken here as a plain ErrorStatusView,
            // so a wrong view type fails with ClassCastException.
            ErrorStatusView statusView = (ErrorStatusView) ViewBindings.findChildViewById(rootView, id);
            if (statusView == null) {
                break missingId;
            }

            // Casting the root to FrameLayout requires the layout's top element to be one.
            return new FragmentBusinessAssociateDetailsBinding((FrameLayout) rootView, btnNext,
                    cardButtonNext, layoutButtons, layoutContent, binding_layoutTitle, recyclerView,
                    statusView);
        }
        // id still holds the id from the failed lookup. If only recycler_view were absent, the
        // message would name recycler_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
