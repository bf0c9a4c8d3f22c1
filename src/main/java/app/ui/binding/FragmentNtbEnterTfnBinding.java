/*
 * Holds typed references to the views of the fragment_ntb_enter_tfn layout, so callers can use
 * fields instead of repeated ID lookups. Either inflate overload builds the view tree from the
 * layout resource and passes its root to bind. bind looks up twenty-one views by ID in a fixed
 * order and builds an instance only when every one is present. The first lookup that returns null
 * stops the chain, and bind throws a NullPointerException naming that view's resource. The private
 * constructor assigns every field once, so an instance never changes which views it points to.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import au.com.afg.ntb.R;
import au.com.valrevan.banking.ntb.view.NtbCheckboxLayout;
import au.com.valrevan.view.robotto.RobotoButton;
import au.com.valrevan.view.robotto.RobotoTextView;
import au.com.valrevan.widget.ErrorStatusView;
import au.com.valrevan.widget.MBEditView;
import au.com.valrevan.widget.MacProgressTracker;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private;
 * this guarantees that every public field refers to a view that was found and cast, and that none
 * is null.
 */
public final class FragmentNtbEnterTfnBinding {
    /**
     * Kept private and exposed through getRoot; it is typed FrameLayout because bind casts the
     * root to that class, so a root of any other type makes bind fail with a ClassCastException
     * after all child lookups succeed.
     */
    private final FrameLayout rootView;
    public final LinearLayout bodyLayout;
    public final NtbCheckboxLayout btnExemptionOption;
    public final RobotoButton btnNext;
    public final RobotoButton btnSkip;
    public final NtbCheckboxLayout btnTfnOption;
    public final MBEditView edtExemption;
    public final MBEditView edtTfn;
    public final LinearLayout layoutButtons;
    public final LinearLayout layoutContent;
    public final LinearLayout layoutHeader;
    public final CardView layoutInput;
    /**
     * Unlike the other fields this is a nested binding rather than a view; its own references come
     * from ToolbarBinding.bind applied to the view with ID layout_title.
     */
    public final ToolbarBinding layoutTitle;
    public final MacProgressTracker ntbProgressBar;
    public final ProgressBar progressBar;
    public final NestedScrollView scrollBody;
    public final Space spaceTfnOptions;
    public final ErrorStatusView statusView;
    public final RobotoTextView txtExemptionOption;
    public final RobotoTextView txtHeader;
    public final RobotoTextView txtHeaderDescription;
    public final RobotoTextView txtTfnOption;

    /**
     * Takes the views in the same order as the fields and only stores them; bind has already done
     * all the checking before this runs.
     */
    private FragmentNtbEnterTfnBinding(FrameLayout rootView, LinearLayout bodyLayout, NtbCheckboxLayout btnExemptionOption, RobotoButton btnNext, RobotoButton btnSkip, NtbCheckboxLayout btnTfnOption, MBEditView edtExemption, MBEditView edtTfn, LinearLayout layoutButtons, LinearLayout layoutContent, LinearLayout layoutHeader, CardView layoutInput, ToolbarBinding layoutTitle, MacProgressTracker ntbProgressBar, ProgressBar progressBar, NestedScrollView scrollBody, Space spaceTfnOptions, ErrorStatusView statusView, RobotoTextView txtExemptionOption, RobotoTextView txtHeader, RobotoTextView txtHeaderDescription, RobotoTextView txtTfnOption) {
        this.rootView = rootView;
        this.bodyLayout = bodyLayout;
        this.btnExemptionOption = btnExemptionOption;
        this.btnNext = btnNext;
        this.btnSkip = btnSkip;
        this.btnTfnOption = btnTfnOption;
        this.edtExemption = edtExemption;
        this.edtTfn = edtTfn;
        this.layoutButtons = layoutButtons;
        this.layoutContent = layoutContent;
        this.layoutHeader = layoutHeader;
        this.layoutInput = layoutInput;
        this.layoutTitle = layoutTitle;
        this.ntbProgressBar = ntbProgressBar;
        this.progressBar = progressBar;
        this.scrollBody = scrollBody;
        this.spaceTfnOptions = spaceTfnOptions;
        this.statusView = statusView;
        this.txtExemptionOption = txtExemptionOption;
        this.txtHeader = txtHeader;
        this.txtHeaderDescription = txtHeaderDescription;
        this.txtTfnOption = txtTfnOption;
    }

    /**
     * Returns the top view of the tree whose children are held in the fields; this is the view a
     * caller adds to a hierarchy.
     */
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout parameters from a container and is
     * attached nowhere; the caller must add getRoot to a hierarchy itself.
     */
    public static FragmentNtbEnterTfnBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null because addView is called on it; with a
     * null parent and false, the result matches the one-argument form.
     */
    public static FragmentNtbEnterTfnBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attachment is always false here, so the inflater uses parent only to build the root's
        // layout parameters and returns the layout's own root rather than parent; attaching is
        // done in the next step instead.
        View root = inflater.inflate(R.layout.fragment_ntb_enter_tfn, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so if a view is missing the exception is thrown after the
        // root is already in parent.
        return bind(root);
    }

    /**
     * Works on any view tree that contains every ID below, including one inflated elsewhere. Each
     * lookup searches the tree under rootView, and its result is cast to the class the field
     * expects, so a view with the right ID but another class raises a ClassCastException rather
     * than the missing-view error.
     */
    public static FragmentNtbEnterTfnBinding bind(View rootView) {
        // id is reassigned just before each lookup, so when the nested checks fall through it
        // still holds the ID of the lookup that returned null. For example, if body,
        // btn_exemption_option and btn_next are found but btn_skip is not, id equals R.id.btn_skip
        // at the throw, and later IDs such as edt_tfn are never checked.
        int id = R.id.body;
        LinearLayout bodyLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.body);
        if (bodyLayout != null) {
            id = R.id.btn_exemption_option;
            NtbCheckboxLayout btnExemptionOption = (NtbCheckboxLayout) ViewBindings.findChildViewById(rootView, R.id.btn_exemption_option);
            if (btnExemptionOption != null) {
                id = R.id.btn_next;
                RobotoButton btnNext = (RobotoButton) ViewBindings.findChildViewById(rootView, R.id.btn_next);
                if (btnNext != null) {
                    id = R.id.btn_skip;
                    RobotoButton btnSkip = (RobotoButton) ViewBindings.findChildViewById(rootView, R.id.btn_skip);
                    if (btnSkip != null) {
                        id = R.id.btn_tfn_option;
                        NtbCheckboxLayout btnTfnOption = (NtbCheckboxLayout) ViewBindings.findChildViewById(rootView, R.id.btn_tfn_option);
                        if (btnTfnOption != null) {
                            id = R.id.edt_exemption;
                            MBEditView edtExemption = (MBEditView) ViewBindings.findChildViewById(rootView, R.id.edt_exemption);
                            if (edtExemption != null) {
                                id = R.id.edt_tfn;
                                MBEditView edtTfn = (MBEditView) ViewBindings.findChildViewById(rootView, R.id.edt_tfn);
                                if (edtTfn != null) {
                                    id = R.id.layout_buttons;
                                    LinearLayout layoutButtons = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layout_buttons);
                                    if (layoutButtons != null) {
                                        id = R.id.layout_content;
                                        LinearLayout layoutContent = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layout_content);
                                        if (layoutContent != null) {
                                            id = R.id.layout_header;
                                            LinearLayout layoutHeader = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layout_header);
                                            if (layoutHeader != null) {
                                                id = R.id.layout_input;
                                                CardView layoutInput = (CardView) ViewBindings.findChildViewById(rootView, R.id.layout_input);
                                                if (layoutInput != null) {
                                                    id = R.id.layout_title;
                                                    // Fetched as a plain View because it is not cast to
                                                    // one widget class; its absence is caught here,
                                                    // before ToolbarBinding.bind receives it.
                                                    View findChildViewById = ViewBindings.findChildViewById(rootView, R.id.layout_title);
                                                    if (findChildViewById != null) {
                                                        // Whatever ToolbarBinding.bind does with this view
                                                        // happens at this point, before the lookups that
                                                        // follow it.
                                                        ToolbarBinding layoutTitle = ToolbarBinding.bind(findChildViewById);
                                                        id = R.id.ntb_progress_bar;
                                                        MacProgressTracker ntbProgressBar = (MacProgressTracker) ViewBindings.findChildViewById(rootView, R.id.ntb_progress_bar);
                                                        if (ntbProgressBar != null) {
                                                            id = R.id.progress_bar;
                                                            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.progress_bar);
                                                            if (progressBar != null) {
                                                                id = R.id.scroll_body;
                                                                NestedScrollView scrollBody = (NestedScrollView) ViewBindings.findChildViewById(rootView, R.id.scroll_body);
                                                                if (scrollBody != null) {
                                                                    id = R.id.space_tfn_options;
                                                                    Space spaceTfnOptions = (Space) ViewBindings.findChildViewById(rootView, R.id.space_tfn_options);
                                                                    if (spaceTfnOptions != null) {
                                                                        id = R.id.status_view;
                                                                        ErrorStatusView statusView = (ErrorStatusView) ViewBindings.findChildViewById(rootView, R.id.status_view);
                                                                        if (statusView != null) {
                                                                            id = R.id.txt_exemption_option;
                                                                            RobotoTextView txtExemptionOption = (RobotoTextView) ViewBindings.findChildViewById(rootView, R.id.txt_exemption_option);
                                                                            if (txtExemptionOption != null) {
                                                                                id = R.id.txt_header;
                                                                                RobotoTextView txtHeader = (RobotoTextView) ViewBindings.findChildViewById(rootView, R.id.txt_header);
                                                                                if (txtHeader != null) {
                                                                                    id = R.id.txt_header_description;
                                                                                    RobotoTextView txtHeaderDescription = (RobotoTextView) ViewBindings.findChildViewById(rootView, R.id.txt_header_description);
                                                                                    if (txtHeaderDescription != null) {
                                                                                        id = R.id.txt_tfn_option;
                                                                                        RobotoTextView txtTfnOption = (RobotoTextView) ViewBindings.findChildViewById(rootView, R.id.txt_tfn_option);
                                                                                        if (txtTfnOption != null) {
                                                                                            // Reached only when all twenty-one lookups returned
                                                                                            // non-null views; the cast of rootView to
                                                                                            // FrameLayout happens here, last.
                                                                                            return new FragmentNtbEnterTfnBinding((FrameLayout) rootView, bodyLayout, btnExemptionOption, btnNext, btnSkip, btnTfnOption, edtExemption, edtTfn, layoutButtons, layoutContent, layoutHeader, layoutInput, layoutTitle, ntbProgressBar, progressBar, scrollBody, spaceTfnOptions, statusView, txtExemptionOption, txtHeader, txtHeaderDescription, txtTfnOption);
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
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the numeric ID into the
        // form package:id/entry, for example one ending in id/btn_skip for the case above, so the
        // message names the layout entry rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here rather than returning null means callers never receive a partly bound
        // instance.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
