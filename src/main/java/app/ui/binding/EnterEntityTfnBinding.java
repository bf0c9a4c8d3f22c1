/*
 * Holds typed references to the views of the fragment_enter_entity_tfn layout, built through
 * inflate or bind and never changed afterwards. inflate creates the tree and delegates to bind.
 * bind finds each id in turn, casts it, and wraps the three text-choice includes in
 * TextChoiceItemBinding and the toolbar include in ToolbarBinding. Unlike CreateMacLoginBinding,
 * status_view is taken here directly as an ErrorStatusView, not as a nested binding. A missing id
 * aborts with a NullPointerException naming it, so every field of a constructed instance is
 * non-null.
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
import androidx.core.widget.NestedScrollView;

import au.com.afg.ntb.R;
import au.com.valrevan.view.robotto.RobotoButton;
import au.com.valrevan.view.robotto.RobotoTextView;
import au.com.valrevan.widget.ErrorStatusView;
import au.com.valrevan.widget.MBEditView;
import au.com.valrevan.widget.MacProgressTracker;
import androidx.viewbinding.ViewBindings;

/**
 * Fields are public and final; only bind calls the private constructor, after checking every view.
 */
public final class EnterEntityTfnBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout body;

    /**
     * bosApplyAbn, bosProvideTfn and bosProvideTfnExemption are nested TextChoiceItemBinding
     * objects for included layouts, so their inner views are reached through them, not found by
     * this class.
     */
    @NonNull
    public final TextChoiceItemBinding bosApplyAbn;

    /**
     * bosEdtExemption and bosEdtTfn are MBEditView instances found directly by id, not through an
     * include.
     */
    @NonNull
    public final MBEditView bosEdtExemption;

    @NonNull
    public final MBEditView bosEdtTfn;

    @NonNull
    public final TextChoiceItemBinding bosProvideTfn;

    @NonNull
    public final TextChoiceItemBinding bosProvideTfnExemption;

    @NonNull
    public final LinearLayout bosTfnOptions;

    @NonNull
    public final RobotoButton btnNext;

    @NonNull
    public final RobotoButton btnSkip;

    @NonNull
    public final LinearLayout layoutButtons;

    @NonNull
    public final LinearLayout layoutContent;

    @NonNull
    public final LinearLayout layoutHeader;

    @NonNull
    public final ToolbarBinding layoutTitle;

    @NonNull
    public final MacProgressTracker ntbProgressBar;

    /**
     * A plain ProgressBar under id progress_bar, separate from the MacProgressTracker held in
     * ntbProgressBar.
     */
    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final NestedScrollView scrollBody;

    /**
     * Same id status_view as in CreateMacLoginBinding, but here the view itself is cast to
     * ErrorStatusView; a layout that puts an include under this id instead would fail that cast.
     */
    @NonNull
    public final ErrorStatusView statusView;

    @NonNull
    public final RobotoTextView txtHeader;

    @NonNull
    public final RobotoTextView txtHeaderDescription;

    /**
     * Assigns the arguments in field order and does nothing else; the null checks live in bind.
     */
    private EnterEntityTfnBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout body,
            @NonNull TextChoiceItemBinding bosApplyAbn, @NonNull MBEditView bosEdtExemption,
            @NonNull MBEditView bosEdtTfn, @NonNull TextChoiceItemBinding bosProvideTfn,
            @NonNull TextChoiceItemBinding bosProvideTfnExemption,
            @NonNull LinearLayout bosTfnOptions, @NonNull RobotoButton btnNext,
            @NonNull RobotoButton btnSkip, @NonNull LinearLayout layoutButtons,
            @NonNull LinearLayout layoutContent, @NonNull LinearLayout layoutHeader,
            @NonNull ToolbarBinding layoutTitle, @NonNull MacProgressTracker ntbProgressBar,
            @NonNull ProgressBar progressBar, @NonNull NestedScrollView scrollBody,
            @NonNull ErrorStatusView statusView, @NonNull RobotoTextView txtHeader,
            @NonNull RobotoTextView txtHeaderDescription) {
        this.rootView = rootView;
        this.body = body;
        this.bosApplyAbn = bosApplyAbn;
        this.bosEdtExemption = bosEdtExemption;
        this.bosEdtTfn = bosEdtTfn;
        this.bosProvideTfn = bosProvideTfn;
        this.bosProvideTfnExemption = bosProvideTfnExemption;
        this.bosTfnOptions = bosTfnOptions;
        this.btnNext = btnNext;
        this.btnSkip = btnSkip;
        this.layoutButtons = layoutButtons;
        this.layoutContent = layoutContent;
        this.layoutHeader = layoutHeader;
        this.layoutTitle = layoutTitle;
        this.ntbProgressBar = ntbProgressBar;
        this.progressBar = progressBar;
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
    public static EnterEntityTfnBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root receives no layout params from a container.
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, parent must be non-null or parent.addView throws
     * NullPointerException.
     */
    @NonNull
    public static EnterEntityTfnBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the layout root that bind needs; the
        // parent only supplies layout params.
        View root = inflater.inflate(R.layout.fragment_enter_entity_tfn, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup searches the children of rootView and their subtrees; lookups stop at the first
     * id that is not found.
     */
    @NonNull
    public static EnterEntityTfnBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // Setting id before each lookup records which one failed; for example, if body and
            // bos_apply_abn are found but bos_edt_exemption is not, id equals
            // R.id.bos_edt_exemption at the break.
            id = R.id.body;
            LinearLayout body = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (body == null) {
                break missingId;
            }

            id = R.id.bos_apply_abn;
            // Found as a plain View because it is the root of an include and is passed to
            // TextChoiceItemBinding.bind.
            View bosApplyAbn = ViewBindings.findChildViewById(rootView, id);
            if (bosApplyAbn == null) {
                break missingId;
            }
            TextChoiceItemBinding binding_bosApplyAbn = TextChoiceItemBinding.bind(bosApplyAbn);

            id = R.id.bos_edt_exemption;
            MBEditView bosEdtExemption = (MBEditView) ViewBindings.findChildViewById(rootView, id);
            if (bosEdtExemption == null) {
                break missingId;
            }

            id = R.id.bos_edt_tfn;
            MBEditView bosEdtTfn = (MBEditView) ViewBindings.findChildViewById(rootView, id);
            if (bosEdtTfn == null) {
                break missingId;
            }

            id = R.id.bos_provide_tfn;
            View bosProvideTfn = ViewBindings.findChildViewById(rootView, id);
            if (bosProvideTfn == null) {
                break missingId;
            }
            TextChoiceItemBinding binding_bosProvideTfn = TextChoiceItemBinding.bind(bosProvideTfn);

            id = R.id.bos_provide_tfn_exemption;
            View bosProvideTfnExemption = ViewBindings.findChildViewById(rootView, id);
            if (bosProvideTfnExemption == null) {
                break missingId;
            }
            TextChoiceItemBinding binding_bosProvideTfnExemption = TextChoiceItemBinding.bind(bosProvideTfnExemption);

            id = R.id.bos_tfn_options;
            LinearLayout bosTfnOptions = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (bosTfnOptions == null) {
                break missingId;
            }

            id = R.id.btn_next;
            RobotoButton btnNext = (RobotoButton) ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.btn_skip;
            RobotoButton btnSkip = (RobotoButton) ViewBindings.findChildViewById(rootView, id);
            if (btnSkip == null) {
                break missingId;
            }

            id = R.id.layout_buttons;
            LinearLayout layoutButtons = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutButtons == null) {
                break missingId;
            }

            id = R.id.layout_content;
            LinearLayout layoutContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutContent == null) {
                break missingId;
            }

            id = R.id.layout_header;
            LinearLayout layoutHeader = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutHeader == null) {
                break missingId;
            }

            id = R.id.layout_title;
            View layoutTitle = ViewBindings.findChildViewById(rootView, id);
            if (layoutTitle == null) {
                break missingId;
            }
            // The toolbar include is wrapped only after its null check, so a missing layout_title
            // is reported before later ids are tried.
            ToolbarBinding binding_layoutTitle = ToolbarBinding.bind(layoutTitle);

            id = R.id.ntb_progress_bar;
            MacProgressTracker ntbProgressBar = (MacProgressTracker) ViewBindings.findChildViewById(rootView, id);
            if (ntbProgressBar == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.scroll_body;
            NestedScrollView scrollBody = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
            if (scrollBody == null) {
                break missingId;
            }

            id = R.id.status_view;
            // A view under this id that is not an ErrorStatusView throws ClassCastException here
            // rather than being reported as missing.
            ErrorStatusView statusView = (ErrorStatusView) ViewBindings.findChildViewById(rootView, id);
            if (statusView == null) {
                break missingId;
            }

            id = R.id.txt_header;
            RobotoTextView txtHeader = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
            if (txtHeader == null) {
                break missingId;
            }

            id = R.id.txt_header_description;
            RobotoTextView txtHeaderDescription = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
            if (txtHeaderDescription == null) {
                break missingId;
            }

            // Reached only after all lookups succeed; a root that is not a FrameLayout fails this
            // cast.
            return new EnterEntityTfnBinding((FrameLayout) rootView, body, binding_bosApplyAbn,
                    bosEdtExemption, bosEdtTfn, binding_bosProvideTfn, binding_bosProvideTfnExemption,
                    bosTfnOptions, btnNext, btnSkip, layoutButtons, layoutContent, layoutHeader,
                    binding_layoutTitle, ntbProgressBar, progressBar, scrollBody, statusView,
                    txtHeader, txtHeaderDescription);
        }
        // The resource name has the form package:id/entry, so in the example above the message
        // ends in id/bos_edt_exemption.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
