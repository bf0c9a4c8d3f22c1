/*
 * Binds the list_item_selectable_text layout: a ConstraintLayout root holding cardLayout,
 * layoutCheckBoxSelected and txtContent. inflate hands the new root to bind, which looks up each
 * id, stops at the first one missing and throws a NullPointerException naming it. Only a fully
 * found set of views reaches the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import au.com.afg.ntb.R;
import androidx.viewbinding.ViewBindings;

public final class SelectableTextItemBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CardView cardLayout;

    @NonNull
    public final FrameLayout layoutCheckBoxSelected;

    @NonNull
    public final TextView txtContent;

    private SelectableTextItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull CardView cardLayout, @NonNull FrameLayout layoutCheckBoxSelected,
            @NonNull TextView txtContent) {
        this.rootView = rootView;
        this.cardLayout = cardLayout;
        this.layoutCheckBoxSelected = layoutCheckBoxSelected;
        this.txtContent = txtContent;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Only the three-argument form exists; attachToParent true needs a non-null parent or
     * parent.addView throws NullPointerException.
     */
    @NonNull
    public static SelectableTextItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return this item's root; the parent only supplies
        // layout params.
        View root = inflater.inflate(R.layout.list_item_selectable_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SelectableTextItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // For example, if card_layout is found but layout_check_box_selected is not, id equals
            // R.id.layout_check_box_selected at the break.
            id = R.id.card_layout;
            CardView cardLayout = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (cardLayout == null) {
                break missingId;
            }

            id = R.id.layout_check_box_selected;
            FrameLayout layoutCheckBoxSelected = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutCheckBoxSelected == null) {
                break missingId;
            }

            id = R.id.txt_content;
            TextView txtContent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtContent == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout throws ClassCastException here even when all
            // three children are present.
            return new SelectableTextItemBinding((ConstraintLayout) rootView, cardLayout,
                    layoutCheckBoxSelected, txtContent);
        }
        // In the example above, the message ends in id/layout_check_box_selected.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
