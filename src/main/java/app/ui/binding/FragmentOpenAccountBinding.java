/*
 * Holds typed references to the views of the fragment_open_account layout and builds them through
 * the same steps as the other binding: inflate turns the layout into a view tree, and bind looks
 * up each of thirteen IDs in turn. An instance is created only when every lookup succeeds.
 * Otherwise bind throws a NullPointerException naming the first missing ID. layout_title is held
 * as a ToolbarBinding rather than as a view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import au.com.afg.ntb.R;
import au.com.valrevan.view.robotto.RobotoButton;
import au.com.valrevan.view.robotto.RobotoTextView;
import au.com.valrevan.widget.ErrorStatusView;
import au.com.valrevan.widget.MacProgressTracker;
import androidx.viewbinding.ViewBindings;

public final class FragmentOpenAccountBinding {
    public final RobotoButton btnNext;
    public final CardView cardButtonNext;
    public final ImageView img1;
    public final ImageView img2;
    /**
     * Here layout_buttons is a FrameLayout, whereas the other binding casts the same ID to
     * LinearLayout; each class casts to its own layout's type, so the two are not interchangeable.
     */
    public final FrameLayout layoutButtons;
    public final ConstraintLayout layoutContent;
    public final LinearLayout layoutHeader;
    public final ToolbarBinding layoutTitle;
    public final MacProgressTracker ntbProgressBar;
    /**
     * Private and reached through getRoot; bind casts the root to FrameLayout, so a root of
     * another class fails with a ClassCastException after all lookups pass.
     */
    private final FrameLayout rootView;
    public final NestedScrollView scrollBody;
    public final ErrorStatusView statusView;
    /**
     * Typed as a plain TextView, unlike txtWarning, so the cast in bind accepts any TextView at
     * txt_header.
     */
    public final TextView txtHeader;
    public final RobotoTextView txtWarning;

    /**
     * Only stores the views; every check happens in bind before this runs.
     */
    private FragmentOpenAccountBinding(FrameLayout rootView, RobotoButton btnNext, CardView cardButtonNext, ImageView img1, ImageView img2, FrameLayout layoutButtons, ConstraintLayout layoutContent, LinearLayout layoutHeader, ToolbarBinding layoutTitle, MacProgressTracker ntbProgressBar, NestedScrollView scrollBody, ErrorStatusView statusView, TextView txtHeader, RobotoTextView txtWarning) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.cardButtonNext = cardButtonNext;
        this.img1 = img1;
        this.img2 = img2;
        this.layoutButtons = layoutButtons;
        this.layoutContent = layoutContent;
        this.layoutHeader = layoutHeader;
        this.layoutTitle = layoutTitle;
        this.ntbProgressBar = ntbProgressBar;
        this.scrollBody = scrollBody;
        this.statusView = statusView;
        this.txtHeader = txtHeader;
        this.txtWarning = txtWarning;
    }

    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * Builds the tree with no parent, so the caller must attach getRoot itself.
     */
    public static FragmentOpenAccountBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent set to true requires a non-null parent, because addView is called on it.
     */
    public static FragmentOpenAccountBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching is left to addView, so the inflater uses parent only for layout parameters and
        // returns the layout's own root, which bind needs.
        View root = inflater.inflate(R.layout.fragment_open_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentOpenAccountBinding bind(View rootView) {
        // id tracks the lookup in progress. For example, if btn_next, card_button_next and img_1
        // are found but img_2 is not, id is R.id.img_2 when control falls out of the nested ifs,
        // and the later IDs are never checked.
        int id = R.id.btn_next;
        RobotoButton btnNext = (RobotoButton) ViewBindings.findChildViewById(rootView, R.id.btn_next);
        if (btnNext != null) {
            id = R.id.card_button_next;
            CardView cardButtonNext = (CardView) ViewBindings.findChildViewById(rootView, R.id.card_button_next);
            if (cardButtonNext != null) {
                id = R.id.img_1;
                ImageView img1 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.img_1);
                if (img1 != null) {
                    id = R.id.img_2;
                    ImageView img2 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.img_2);
                    if (img2 != null) {
                        id = R.id.layout_buttons;
                        FrameLayout layoutButtons = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.layout_buttons);
                        if (layoutButtons != null) {
                            id = R.id.layout_content;
                            ConstraintLayout layoutContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.layout_content);
                            if (layoutContent != null) {
                                id = R.id.layout_header;
                                LinearLayout layoutHeader = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layout_header);
                                if (layoutHeader != null) {
                                    id = R.id.layout_title;
                                    // The presence of the title view is checked here, and only
                                    // then is it passed to ToolbarBinding.bind.
                                    View findChildViewById = ViewBindings.findChildViewById(rootView, R.id.layout_title);
                                    if (findChildViewById != null) {
                                        ToolbarBinding layoutTitle = ToolbarBinding.bind(findChildViewById);
                                        id = R.id.ntb_progress_bar;
                                        MacProgressTracker ntbProgressBar = (MacProgressTracker) ViewBindings.findChildViewById(rootView, R.id.ntb_progress_bar);
                                        if (ntbProgressBar != null) {
                                            id = R.id.scroll_body;
                                            NestedScrollView scrollBody = (NestedScrollView) ViewBindings.findChildViewById(rootView, R.id.scroll_body);
                                            if (scrollBody != null) {
                                                id = R.id.status_view;
                                                ErrorStatusView statusView = (ErrorStatusView) ViewBindings.findChildViewById(rootView, R.id.status_view);
                                                if (statusView != null) {
                                                    id = R.id.txt_header;
                                                    TextView txtHeader = (TextView) ViewBindings.findChildViewById(rootView, R.id.txt_header);
                                                    if (txtHeader != null) {
                                                        id = R.id.txt_warning;
                                                        RobotoTextView txtWarning = (RobotoTextView) ViewBindings.findChildViewById(rootView, R.id.txt_warning);
                                                        if (txtWarning != null) {
                                                            // Reached only when all thirteen lookups returned
                                                            // non-null views; the root cast happens here, last.
                                                            return new FragmentOpenAccountBinding((FrameLayout) rootView, btnNext, cardButtonNext, img1, img2, layoutButtons, layoutContent, layoutHeader, layoutTitle, ntbProgressBar, scrollBody, statusView, txtHeader, txtWarning);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the missing ID in package:id/entry form, for example one ending in
        // id/img_2, so the exception names the layout entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
