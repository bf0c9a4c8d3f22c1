/*
 * Binds the fragment_existing_customer_personal_details layout, a form of name and address edit
 * views with a next button, to typed fields. The inflate overloads create the tree and pass its
 * root to bind. bind looks up each child by ID in a fixed order and stops with an exception at the
 * first one it cannot find. Otherwise it builds the instance through the private constructor. The
 * title and status areas are held as nested bindings over their found views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import au.com.afg.ntb.R;
import au.com.valrevan.view.robotto.RobotoButton;
import au.com.valrevan.view.robotto.RobotoTextView;
import au.com.valrevan.widget.MBEditView;
import au.com.valrevan.widget.MacAlertCardNoTitle;
import au.com.valrevan.widget.MacProgressTracker;
import databinding.StatusViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind. Once built, the fields are final and none of the directly
 * looked-up views is null.
 */
public final class ExistingCustomerPersonalDetailsBinding {
    private final FrameLayout rootView;
    public final MacAlertCardNoTitle alertCard;
    public final RobotoButton nextButton;
    public final CardView nextButtonCard;
    public final MBEditView firstNameEdit;
    public final MBEditView lastNameEdit;
    public final MBEditView middleNameEdit;
    public final MBEditView otherNamesEdit;
    public final MBEditView residentialAddressEdit;
    public final FrameLayout buttonsLayout;
    public final ConstraintLayout contentLayout;
    public final LinearLayout headerLayout;
    /**
     * Its views are found by ToolbarBinding.bind inside layout_title, not by this class.
     */
    public final ToolbarBinding titleBinding;

    public final MacProgressTracker ntbProgressBar;
    public final NestedScrollView scrollBody;
    /**
     * The status area here is a nested binding over the found view, not the widget itself as in
     * the entity details binding.
     */
    public final StatusViewBinding statusBinding;
    public final RobotoTextView disclaimerText;
    public final TextView headerText;

    /**
     * Arguments arrive in the order bind passes them. Five MBEditView parameters sit in a row, so
     * reordering either side would compile and silently swap fields.
     */
    private ExistingCustomerPersonalDetailsBinding(FrameLayout rootView,
                                                      MacAlertCardNoTitle alertCard, RobotoButton nextButton, CardView nextButtonCard,
                                                      MBEditView firstNameEdit, MBEditView lastNameEdit, MBEditView middleNameEdit,
                                                      MBEditView otherNamesEdit, MBEditView residentialAddressEdit, FrameLayout buttonsLayout,
                                                      ConstraintLayout contentLayout, LinearLayout headerLayout, ToolbarBinding titleBinding,

                                                      MacProgressTracker ntbProgressBar, NestedScrollView scrollBody,
                                                      StatusViewBinding statusBinding, RobotoTextView disclaimerText, TextView headerText) {
        this.rootView = rootView;
        this.alertCard = alertCard;
        this.nextButton = nextButton;
        this.nextButtonCard = nextButtonCard;
        this.firstNameEdit = firstNameEdit;
        this.lastNameEdit = lastNameEdit;
        this.middleNameEdit = middleNameEdit;
        this.otherNamesEdit = otherNamesEdit;
        this.residentialAddressEdit = residentialAddressEdit;
        this.buttonsLayout = buttonsLayout;
        this.contentLayout = contentLayout;
        this.headerLayout = headerLayout;
        this.titleBinding = titleBinding;

        this.ntbProgressBar = ntbProgressBar;
        this.scrollBody = scrollBody;
        this.statusBinding = statusBinding;
        this.disclaimerText = disclaimerText;
        this.headerText = headerText;
    }

    /**
     * Each lookup is cast to the widget type the layout declares, so a mismatch fails with
     * ClassCastException. A null lookup leaves the labelled block for the error path.
     */
    public static ExistingCustomerPersonalDetailsBinding bind(View rootView) {
        // Updated before every lookup so that, after a break, it names the view that was not
        // found.
        int id;
        MissingId: {
            id = R.id.alert_card;
            MacAlertCardNoTitle alertCard = (MacAlertCardNoTitle) ViewBindings.findChildViewById(rootView, id);
            if (alertCard == null) {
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

            id = R.id.edit_first_name;
            MBEditView firstNameEdit = (MBEditView) ViewBindings.findChildViewById(rootView, id);
            if (firstNameEdit == null) {
                break MissingId;
            }

            id = R.id.edit_last_name;
            MBEditView lastNameEdit = (MBEditView) ViewBindings.findChildViewById(rootView, id);
            if (lastNameEdit == null) {
                break MissingId;
            }

            id = R.id.edit_middle_name;
            MBEditView middleNameEdit = (MBEditView) ViewBindings.findChildViewById(rootView, id);
            if (middleNameEdit == null) {
                break MissingId;
            }

            id = R.id.edit_other_names;
            MBEditView otherNamesEdit = (MBEditView) ViewBindings.findChildViewById(rootView, id);
            if (otherNamesEdit == null) {
                break MissingId;
            }

            id = R.id.edit_residential_address;
            MBEditView residentialAddressEdit = (MBEditView) ViewBindings.findChildViewById(rootView, id);
            if (residentialAddressEdit == null) {
                break MissingId;
            }

            id = R.id.layout_buttons;
            // Cast to FrameLayout, not LinearLayout as in the entity details binding; the cast
            // must match the type used for layout_buttons in this layout.
            FrameLayout buttonsLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (buttonsLayout == null) {
                break MissingId;
            }

            id = R.id.layout_content;
            ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break MissingId;
            }

            id = R.id.layout_header;
            LinearLayout headerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break MissingId;
            }

            id = R.id.layout_title;
            // Taken as a plain View because it is only handed to ToolbarBinding.bind, which binds
            // the children inside it.
            View titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break MissingId;
            }
            ToolbarBinding titleBinding = ToolbarBinding.bind(titleLayout);

            id = R.id.ntb_progress_bar;
            MacProgressTracker ntbProgressBar = (MacProgressTracker) ViewBindings.findChildViewById(rootView, id);
            if (ntbProgressBar == null) {
                break MissingId;
            }

            id = R.id.scroll_body;
            NestedScrollView scrollBody = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
            if (scrollBody == null) {
                break MissingId;
            }

            id = R.id.status_view;
            // Same pattern as the title: the found view is checked for null first, then wrapped by
            // StatusViewBinding.bind.
            View statusViewLayout = ViewBindings.findChildViewById(rootView, id);
            if (statusViewLayout == null) {
                break MissingId;
            }
            StatusViewBinding statusBinding = StatusViewBinding.bind(statusViewLayout);

            id = R.id.txt_disclaimer;
            RobotoTextView disclaimerText = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
            if (disclaimerText == null) {
                break MissingId;
            }

            id = R.id.txt_header;
            TextView headerText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (headerText == null) {
                break MissingId;
            }

            // The root is cast to FrameLayout only after every child lookup succeeds, so a root of
            // another type fails here rather than earlier.
            return new ExistingCustomerPersonalDetailsBinding((FrameLayout) rootView, alertCard, nextButton, nextButtonCard,
                    firstNameEdit, lastNameEdit, middleNameEdit, otherNamesEdit, residentialAddressEdit, buttonsLayout, contentLayout,
                    headerLayout, titleBinding, ntbProgressBar,
                    scrollBody, statusBinding, disclaimerText, headerText);
        }
        // Example: if edit_middle_name is not found, id still equals R.id.edit_middle_name and the
        // message carries its resource name ending in id/edit_middle_name. Views later in the
        // order are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ExistingCustomerPersonalDetailsBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root gets no layout parameters from a container.
        return inflate(inflater, null, false);
    }

    public static ExistingCustomerPersonalDetailsBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        // Forced to false so that inflate returns this layout's root, which bind needs, instead of
        // the parent.
        View root = inflater.inflate(R.layout.fragment_existing_customer_personal_details, parent, false);
        // Manual attach: true with a null parent throws NullPointerException at addView.
        if (attachToRoot) {
            parent.addView(root);
        }
        // bind runs after attaching, so a view that cannot be found still throws, but only once
        // the root is already in the parent.
        return bind(root);
    }

    /**
     * The root of the layout.
     */
    public FrameLayout getRoot() {
        return rootView;
    }
}
