/*
 * Binds the fragment_entity_details layout to typed fields so callers reach its views without
 * repeated lookups. The inflate overloads build the view tree and pass its root to bind. bind
 * finds each required child by ID, casts it to its widget type and hands the results to the
 * private constructor. A child that cannot be found stops binding with an exception naming its ID,
 * so none of the directly looked-up view fields of a built instance is null. The title area is
 * wrapped in its own nested binding instead of being stored as a raw view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import au.com.afg.ntb.R;
import au.com.valrevan.view.robotto.RobotoButton;
import au.com.valrevan.view.robotto.RobotoTextView;
import au.com.valrevan.widget.ErrorStatusView;
import au.com.valrevan.widget.MacProgressTracker;
import androidx.viewbinding.ViewBindings;

/**
 * The constructor is private, so instances come only from bind, either called directly or through
 * inflate. All fields are final, so the binding keeps the views found at bind time.
 */
public final class EntityDetailsBinding {
    /**
     * Private and exposed through getRoot, which returns it with its concrete FrameLayout type.
     */
    private final FrameLayout rootView;
    public final RobotoTextView alertText;
    public final RobotoButton nextButton;
    public final CardView nextButtonCard;
    public final ImageView alertIcon;
    public final LinearLayout buttonsLayout;
    public final ConstraintLayout contentLayout;
    /**
     * Its fields refer to views inside the layout_title sub-tree and are found by
     * ToolbarBinding.bind, not by this class.
     */
    public final ToolbarBinding titleBinding;

    public final MacProgressTracker ntbProgressBar;
    public final LinearLayout footerLayout;
    public final ProgressBar progressBar;
    public final ErrorStatusView statusView;
    public final RobotoTextView abnView;
    public final RobotoTextView abnHeaderView;
    public final RobotoTextView acnView;
    public final RobotoTextView acnHeaderView;
    public final RobotoTextView nameView;
    public final RobotoTextView nameHeaderView;
    public final RobotoTextView typeView;
    public final RobotoTextView typeHeaderView;
    public final RobotoTextView principalPlaceView;
    public final RobotoTextView principalPlaceHeaderView;
    public final RobotoTextView registeredBusinessView;
    public final RobotoTextView registeredBusinessHeaderView;
    public final RobotoTextView titleView;

    /**
     * Only stores its arguments, because every null check and cast happens in bind first. Many
     * parameters share a type, so the argument order in bind's final call must match this list
     * exactly; a swap would still compile and silently mix up fields.
     */
    private EntityDetailsBinding(FrameLayout rootView, RobotoTextView alertText,
                                    RobotoButton nextButton, CardView nextButtonCard, ImageView alertIcon, LinearLayout buttonsLayout,
                                    ConstraintLayout contentLayout, ToolbarBinding titleBinding,

                                    MacProgressTracker ntbProgressBar,
                                    LinearLayout footerLayout, ProgressBar progressBar, ErrorStatusView statusView, RobotoTextView abnView,
                                    RobotoTextView abnHeaderView, RobotoTextView acnView, RobotoTextView acnHeaderView,
                                    RobotoTextView nameView, RobotoTextView nameHeaderView, RobotoTextView typeView,
                                    RobotoTextView typeHeaderView, RobotoTextView principalPlaceView,
                                    RobotoTextView principalPlaceHeaderView, RobotoTextView registeredBusinessView,
                                    RobotoTextView registeredBusinessHeaderView, RobotoTextView titleView) {
        this.rootView = rootView;
        this.alertText = alertText;
        this.nextButton = nextButton;
        this.nextButtonCard = nextButtonCard;
        this.alertIcon = alertIcon;
        this.buttonsLayout = buttonsLayout;
        this.contentLayout = contentLayout;
        this.titleBinding = titleBinding;

        this.ntbProgressBar = ntbProgressBar;
        this.footerLayout = footerLayout;
        this.progressBar = progressBar;
        this.statusView = statusView;
        this.abnView = abnView;
        this.abnHeaderView = abnHeaderView;
        this.acnView = acnView;
        this.acnHeaderView = acnHeaderView;
        this.nameView = nameView;
        this.nameHeaderView = nameHeaderView;
        this.typeView = typeView;
        this.typeHeaderView = typeHeaderView;
        this.principalPlaceView = principalPlaceView;
        this.principalPlaceHeaderView = principalPlaceHeaderView;
        this.registeredBusinessView = registeredBusinessView;
        this.registeredBusinessHeaderView = registeredBusinessHeaderView;
        this.titleView = titleView;
    }

    /**
     * Looks up each required view under rootView in a fixed order and casts it to the type the
     * layout declares, so a type mismatch in the layout surfaces here as a ClassCastException. A
     * null lookup leaves the labelled block and the method throws instead of returning.
     */
    public static EntityDetailsBinding bind(View rootView) {
        // Set before every lookup so that, after a break, it still holds the ID of the view that
        // was not found.
        int id;
        // The labelled block gives all not-found cases one exit: each null check breaks out to the
        // error path below, while success returns from inside the block.
        MissingId: {
            id = R.id.alert_text;
            // Lookups stop at the first null, so if both alert_text and btn_next were absent, only
            // alert_text would be reported.
            RobotoTextView alertText = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
            if (alertText == null) {
                break MissingId;
            }

            id = R.id.btn_next;
            RobotoButton nextButton = (RobotoButton) ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break MissingId;
            }

            id = R.id.card_button_next;
            CardView nextButtonCard = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (nextButtonCard == null) {
                break MissingId;
            }

            id = R.id.img_alert_icon;
            ImageView alertIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (alertIcon == null) {
                break MissingId;
            }

            id = R.id.layout_buttons;
            LinearLayout buttonsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (buttonsLayout == null) {
                break MissingId;
            }

            id = R.id.layout_content;
            ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break MissingId;
            }

            id = R.id.layout_title;
            // Taken as a plain View because it is wrapped in a nested binding rather than stored
            // directly.
            View titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break MissingId;
            }
            // Built only after the null check above, so ToolbarBinding.bind never receives null
            // from here.
            ToolbarBinding titleBinding = ToolbarBinding.bind(titleLayout);

            id = R.id.ntb_progress_bar;
            MacProgressTracker ntbProgressBar = (MacProgressTracker) ViewBindings.findChildViewById(rootView, id);
            if (ntbProgressBar == null) {
                break MissingId;
            }

            id = R.id.private_footer_message;
            LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break MissingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break MissingId;
            }

            id = R.id.status_view;
            ErrorStatusView statusView = (ErrorStatusView) ViewBindings.findChildViewById(rootView, id);
            if (statusView == null) {
                break MissingId;
            }

            id = R.id.txt_entity_abn;
            RobotoTextView abnView = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
            if (abnView == null) {
                break MissingId;
            }

            id = R.id.txt_entity_abn_header;
            RobotoTextView abnHeaderView = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
            if (abnHeaderView == null) {
                break MissingId;
            }

            id = R.id.txt_entity_acn;
            RobotoTextView acnView = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
            if (acnView == null) {
                break MissingId;
            }

            id = R.id.txt_entity_acn_header;
            RobotoTextView acnHeaderView = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
            if (acnHeaderView == null) {
                break MissingId;
            }

            id = R.id.txt_entity_name;
            RobotoTextView nameView = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
            if (nameView == null) {
                break MissingId;
            }

            id = R.id.txt_entity_name_header;
            RobotoTextView nameHeaderView = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
            if (nameHeaderView == null) {
                break MissingId;
            }

            id = R.id.txt_entity_type;
            RobotoTextView typeView = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
            if (typeView == null) {
                break MissingId;
            }

            id = R.id.txt_entity_type_header;
            RobotoTextView typeHeaderView = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
            if (typeHeaderView == null) {
                break MissingId;
            }

            id = R.id.txt_principal_place_business;
            RobotoTextView principalPlaceView = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
            if (principalPlaceView == null) {
                break MissingId;
            }

            id = R.id.txt_principal_place_business_header;
            RobotoTextView principalPlaceHeaderView = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
            if (principalPlaceHeaderView == null) {
                break MissingId;
            }

            id = R.id.txt_registered_business;
            RobotoTextView registeredBusinessView = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
            if (registeredBusinessView == null) {
                break MissingId;
            }

            id = R.id.txt_registered_business_header;
            RobotoTextView registeredBusinessHeaderView = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
            if (registeredBusinessHeaderView == null) {
                break MissingId;
            }

            id = R.id.txt_title;
            RobotoTextView titleView = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break MissingId;
            }

            // The root is cast here, not looked up, so bind expects the view it searched to be a
            // FrameLayout. A root of another type fails only after every child was found.
            return new EntityDetailsBinding((FrameLayout) rootView, alertText, nextButton, nextButtonCard, alertIcon, buttonsLayout,
                    contentLayout, titleBinding, ntbProgressBar,
                    footerLayout, progressBar, statusView, abnView, abnHeaderView, acnView, acnHeaderView,
                    nameView, nameHeaderView, typeView, typeHeaderView, principalPlaceView,
                    principalPlaceHeaderView, registeredBusinessView, registeredBusinessHeaderView, titleView);
        }
        // Reached only through a break. For example, if every view up to img_alert_icon is found
        // but layout_buttons is not, id still holds R.id.layout_buttons. getResourceName then
        // turns it into the full resource name ending in id/layout_buttons, which goes into the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never receive a partly bound object.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * With no parent, the root's layout parameters are not generated for any container.
     */
    public static EntityDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static EntityDetailsBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        // attachToRoot is always false in this call so that inflate returns this layout's own
        // root, which bind needs, rather than the parent. The parent is still passed so layout
        // parameters are generated for it.
        View root = inflater.inflate(R.layout.fragment_entity_details, parent, false);
        // Attaching is done by hand. Passing true with a null parent calls addView on null and
        // throws NullPointerException.
        if (attachToRoot) {
            parent.addView(root);
        }
        // bind runs after any attach, so if a view cannot be found the exception comes only after
        // the root has already been added to the parent.
        return bind(root);
    }

    /**
     * The root of the layout.
     */
    public FrameLayout getRoot() {
        // The same FrameLayout object that bind received.
        return rootView;
    }
}
