/*
 * Binds the views of the fragment_are_they_mac_customer layout into one object with typed,
 * non-null fields. inflate builds the view tree and passes its root to bind. Callers that already
 * hold a root can call bind directly. bind looks up each required view by id in a fixed order and
 * wraps the two included sub-layouts in their own binding objects. It throws if any view is
 * absent, so a returned instance always has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import au.com.afg.ntb.R;
import au.com.valrevan.view.robotto.RobotoCheckBox;
import au.com.valrevan.widget.MacProgressTracker;
import databinding.StatusViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, since the constructor is private. Each instance is tied to one
 * view tree and holds nothing but references into it.
 */
public final class FragmentAreTheyMacCustomerBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final CardView cardNo;

    @NonNull
    public final CardView cardYes;

    @NonNull
    public final RobotoCheckBox checkboxNo;

    @NonNull
    public final RobotoCheckBox checkboxYes;

    @NonNull
    public final ConstraintLayout layoutContent;

    @NonNull
    public final LinearLayout layoutHeader;

    /**
     * This is a nested binding, not a view. It is built over the view found under layout_title,
     * and its own views are reached through it.
     */
    @NonNull
    public final ToolbarBinding layoutTitle;

    @NonNull
    public final MacProgressTracker ntbProgressBar;

    @NonNull
    public final NestedScrollView scrollBody;

    /**
     * This is also a nested binding, built over the view found under status_view rather than
     * holding that view itself.
     */
    @NonNull
    public final StatusViewBinding statusView;

    @NonNull
    public final TextView txtHeader;

    @NonNull
    public final TextView txtHeaderDescription;

    private FragmentAreTheyMacCustomerBinding(@NonNull FrameLayout rootView, @NonNull CardView cardNo, @NonNull CardView cardYes, @NonNull RobotoCheckBox checkboxNo, @NonNull RobotoCheckBox checkboxYes, @NonNull ConstraintLayout layoutContent, @NonNull LinearLayout layoutHeader, @NonNull ToolbarBinding layoutTitle, @NonNull MacProgressTracker ntbProgressBar, @NonNull NestedScrollView scrollBody, @NonNull StatusViewBinding statusView, @NonNull TextView txtHeader, @NonNull TextView txtHeaderDescription) {
        this.rootView = rootView;
        this.cardNo = cardNo;
        this.cardYes = cardYes;
        this.checkboxNo = checkboxNo;
        this.checkboxYes = checkboxYes;
        this.layoutContent = layoutContent;
        this.layoutHeader = layoutHeader;
        this.layoutTitle = layoutTitle;
        this.ntbProgressBar = ntbProgressBar;
        this.scrollBody = scrollBody;
        this.statusView = statusView;
        this.txtHeader = txtHeader;
        this.txtHeaderDescription = txtHeaderDescription;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAreTheyMacCustomerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached anywhere. The caller must add it to a parent itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAreTheyMacCustomerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, even when attachToParent is true. Passing parent
        // still lets the inflater build layout params for it. Attaching is done separately below,
        // so bind receives the layout's own root rather than the parent.
        View root = inflater.inflate(R.layout.fragment_are_they_mac_customer, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAreTheyMacCustomerBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup writes its id into id before searching. A null result breaks out of this
        // block with id still naming that view. Only a run where every lookup succeeds reaches the
        // return inside.
        missingId: {
            id = R.id.card_no;
            // findChildViewById searches below the root, not the root itself. The cast throws
            // ClassCastException if the id belongs to a view of another type.
            CardView cardNo = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (cardNo == null) {
                break missingId;
            }

            id = R.id.card_yes;
            CardView cardYes = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (cardYes == null) {
                break missingId;
            }

            id = R.id.checkbox_no;
            RobotoCheckBox checkboxNo = (RobotoCheckBox) ViewBindings.findChildViewById(rootView, id);
            if (checkboxNo == null) {
                break missingId;
            }

            id = R.id.checkbox_yes;
            RobotoCheckBox checkboxYes = (RobotoCheckBox) ViewBindings.findChildViewById(rootView, id);
            if (checkboxYes == null) {
                break missingId;
            }

            id = R.id.layout_content;
            ConstraintLayout layoutContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutContent == null) {
                break missingId;
            }

            id = R.id.layout_header;
            LinearLayout layoutHeader = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutHeader == null) {
                break missingId;
            }

            id = R.id.layout_title;
            // Kept as a plain View because it is only passed on to ToolbarBinding.bind, not
            // stored.
            View layoutTitle = ViewBindings.findChildViewById(rootView, id);
            if (layoutTitle == null) {
                break missingId;
            }
            ToolbarBinding binding_layoutTitle = ToolbarBinding.bind(layoutTitle);

            id = R.id.ntb_progress_bar;
            MacProgressTracker ntbProgressBar = (MacProgressTracker) ViewBindings.findChildViewById(rootView, id);
            if (ntbProgressBar == null) {
                break missingId;
            }

            id = R.id.scroll_body;
            NestedScrollView scrollBody = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
            if (scrollBody == null) {
                break missingId;
            }

            id = R.id.status_view;
            View statusView = ViewBindings.findChildViewById(rootView, id);
            if (statusView == null) {
                break missingId;
            }
            StatusViewBinding binding_statusView = StatusViewBinding.bind(statusView);

            id = R.id.txt_header;
            TextView txtHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtHeader == null) {
                break missingId;
            }

            id = R.id.txt_header_description;
            TextView txtHeaderDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtHeaderDescription == null) {
                break missingId;
            }

            // The root cast requires the layout's top element to be a FrameLayout.
            return new FragmentAreTheyMacCustomerBinding((FrameLayout) rootView, cardNo, cardYes,
                    checkboxNo, checkboxYes, layoutContent, layoutHeader, binding_layoutTitle,
                    ntbProgressBar, scrollBody, binding_statusView, txtHeader, txtHeaderDescription);
        }
        // Reached only through a break, with id holding the first id not found in lookup order.
        // For example, with card_no present and card_yes absent, id is R.id.card_yes and the
        // message names that entry in package:type/name form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
