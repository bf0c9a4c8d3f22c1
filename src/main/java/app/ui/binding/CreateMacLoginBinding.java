/*
 * Gives typed, non-null access to every required view of the fragment_create_mac_login layout, so
 * callers read fields instead of looking views up by id. Either inflate overload builds the view
 * tree and hands its root to bind. bind looks up each id in a fixed order and casts it, wraps the
 * two included sub-layouts layout_title and status_view in their own binding classes, and only
 * then calls the private constructor. If any id has no matching view, bind throws a
 * NullPointerException naming that id, so an instance never exists with a missing view. An
 * instance only stores references and keeps no other state.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import au.com.afg.ntb.R;
import au.com.valrevan.recover.widget.FilterSelectedView;
import au.com.valrevan.view.robotto.RobotoButton;
import au.com.valrevan.view.robotto.RobotoTextView;
import au.com.valrevan.widget.MBEditView;
import au.com.valrevan.widget.MacProgressTracker;

import com.google.android.material.switchmaterial.SwitchMaterial;

import databinding.StatusViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Every field is final and assigned once, and the private constructor is reached only from bind,
 * which has already null-checked each argument.
 */
public final class CreateMacLoginBinding {
    /**
     * The inflated layout root, kept private and exposed through getRoot; bind casts it to
     * FrameLayout when constructing, so a layout whose root has another type fails there with
     * ClassCastException.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Bound from id btn_next; the field name does not follow the id, so match it to the XML by id
     * rather than by name.
     */
    @NonNull
    public final RobotoButton buttonNext;

    @NonNull
    public final CardView cardButtonNext;

    @NonNull
    public final MBEditView editEmail;

    @NonNull
    public final MBEditView editMacId;

    @NonNull
    public final MBEditView editPassword;

    @NonNull
    public final FrameLayout layoutButtons;

    @NonNull
    public final LinearLayout layoutHeader;

    @NonNull
    public final LinearLayout layoutMacId;

    @NonNull
    public final LinearLayout layoutPasswordRules;

    @NonNull
    public final FrameLayout layoutShowHidePassword;

    /**
     * Not a view but the binding of the layout_title include; reach the toolbar's views through
     * this nested binding's own fields.
     */
    @NonNull
    public final ToolbarBinding layoutTitle;

    @NonNull
    public final LinearLayout layoutUsernameValidationTicks;

    @NonNull
    public final MacProgressTracker ntbProgressBar;

    /**
     * passwordRule1 to passwordRule4 come from ids password_rule_1 to password_rule_4, in that
     * order; they are separate fields, not an array, so one more rule needs its own id, field,
     * constructor parameter and lookup in bind.
     */
    @NonNull
    public final FilterSelectedView passwordRule1;

    @NonNull
    public final FilterSelectedView passwordRule2;

    @NonNull
    public final FilterSelectedView passwordRule3;

    @NonNull
    public final FilterSelectedView passwordRule4;

    /**
     * progressCheckEmail, progressCheckPassword and progressCheckUsername are three independent
     * ProgressBar fields, each found by its own id.
     */
    @NonNull
    public final ProgressBar progressCheckEmail;

    @NonNull
    public final ProgressBar progressCheckPassword;

    @NonNull
    public final ProgressBar progressCheckUsername;

    @NonNull
    public final NestedScrollView scrollBody;

    /**
     * Like layoutTitle, a nested binding: the view under status_view is wrapped in
     * StatusViewBinding rather than stored as a plain View.
     */
    @NonNull
    public final StatusViewBinding statusView;

    @NonNull
    public final SwitchMaterial switchEmailAsId;

    @NonNull
    public final RobotoTextView txtDisclaimer;

    /**
     * txtHeader and txtHeaderDescription are plain TextView while the other text fields are
     * RobotoTextView; the cast in bind must match the element type in the layout or it throws
     * ClassCastException.
     */
    @NonNull
    public final TextView txtHeader;

    @NonNull
    public final TextView txtHeaderDescription;

    @NonNull
    public final RobotoTextView txtHidePassword;

    @NonNull
    public final RobotoTextView txtInfo;

    @NonNull
    public final RobotoTextView txtShowPassword;

    /**
     * The five username rule views are each bound by their own id, for example
     * usernameRule1Alphabetic from username_rule_1_alphabetic.
     */
    @NonNull
    public final FilterSelectedView usernameRule1Alphabetic;

    @NonNull
    public final FilterSelectedView usernameRuleMaxLength;

    @NonNull
    public final FilterSelectedView usernameRuleMinLength;

    @NonNull
    public final FilterSelectedView usernameRuleNoConsecutiveSpaces;

    @NonNull
    public final FilterSelectedView usernameRuleNoSpecialChar;

    /**
     * Takes one argument per field, in field order, and only assigns them; any check on the views
     * has to happen in bind before this runs.
     */
    private CreateMacLoginBinding(@NonNull FrameLayout rootView, @NonNull RobotoButton buttonNext,
            @NonNull CardView cardButtonNext, @NonNull MBEditView editEmail,
            @NonNull MBEditView editMacId, @NonNull MBEditView editPassword,
            @NonNull FrameLayout layoutButtons, @NonNull LinearLayout layoutHeader,
            @NonNull LinearLayout layoutMacId, @NonNull LinearLayout layoutPasswordRules,
            @NonNull FrameLayout layoutShowHidePassword, @NonNull ToolbarBinding layoutTitle,
            @NonNull LinearLayout layoutUsernameValidationTicks,
            @NonNull MacProgressTracker ntbProgressBar, @NonNull FilterSelectedView passwordRule1,
            @NonNull FilterSelectedView passwordRule2, @NonNull FilterSelectedView passwordRule3,
            @NonNull FilterSelectedView passwordRule4, @NonNull ProgressBar progressCheckEmail,
            @NonNull ProgressBar progressCheckPassword, @NonNull ProgressBar progressCheckUsername,
            @NonNull NestedScrollView scrollBody, @NonNull StatusViewBinding statusView,
            @NonNull SwitchMaterial switchEmailAsId, @NonNull RobotoTextView txtDisclaimer,
            @NonNull TextView txtHeader, @NonNull TextView txtHeaderDescription,
            @NonNull RobotoTextView txtHidePassword, @NonNull RobotoTextView txtInfo,
            @NonNull RobotoTextView txtShowPassword, @NonNull FilterSelectedView usernameRule1Alphabetic,
            @NonNull FilterSelectedView usernameRuleMaxLength,
            @NonNull FilterSelectedView usernameRuleMinLength,
            @NonNull FilterSelectedView usernameRuleNoConsecutiveSpaces,
            @NonNull FilterSelectedView usernameRuleNoSpecialChar) {
        this.rootView = rootView;
        this.buttonNext = buttonNext;
        this.cardButtonNext = cardButtonNext;
        this.editEmail = editEmail;
        this.editMacId = editMacId;
        this.editPassword = editPassword;
        this.layoutButtons = layoutButtons;
        this.layoutHeader = layoutHeader;
        this.layoutMacId = layoutMacId;
        this.layoutPasswordRules = layoutPasswordRules;
        this.layoutShowHidePassword = layoutShowHidePassword;
        this.layoutTitle = layoutTitle;
        this.layoutUsernameValidationTicks = layoutUsernameValidationTicks;
        this.ntbProgressBar = ntbProgressBar;
        this.passwordRule1 = passwordRule1;
        this.passwordRule2 = passwordRule2;
        this.passwordRule3 = passwordRule3;
        this.passwordRule4 = passwordRule4;
        this.progressCheckEmail = progressCheckEmail;
        this.progressCheckPassword = progressCheckPassword;
        this.progressCheckUsername = progressCheckUsername;
        this.scrollBody = scrollBody;
        this.statusView = statusView;
        this.switchEmailAsId = switchEmailAsId;
        this.txtDisclaimer = txtDisclaimer;
        this.txtHeader = txtHeader;
        this.txtHeaderDescription = txtHeaderDescription;
        this.txtHidePassword = txtHidePassword;
        this.txtInfo = txtInfo;
        this.txtShowPassword = txtShowPassword;
        this.usernameRule1Alphabetic = usernameRule1Alphabetic;
        this.usernameRuleMaxLength = usernameRuleMaxLength;
        this.usernameRuleMinLength = usernameRuleMinLength;
        this.usernameRuleNoConsecutiveSpaces = usernameRuleNoConsecutiveSpaces;
        this.usernameRuleNoSpecialChar = usernameRuleNoSpecialChar;
    }

    /**
     * Returns exactly the view that bind received; every public field refers to a view below it.
     */
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with a null parent, so the root gets no layout params from a container; use the
     * three-argument overload when the parent's layout params matter.
     */
    @NonNull
    public static CreateMacLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, parent must be non-null, otherwise parent.addView throws
     * NullPointerException after the layout has already been inflated.
     */
    @NonNull
    public static CreateMacLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here so that inflate returns the layout's own root rather than the
        // parent; passing parent still gives the root layout params of the parent's type.
        View root = inflater.inflate(R.layout.fragment_create_mac_login, parent, false);
        if (attachToParent) {
            // Attaching by hand after inflation keeps root pointing at the layout root, which is
            // what bind needs.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * ViewBindings.findChildViewById searches the root's children and their subtrees, not the root
     * itself, and returns the first match; a root that is not a ViewGroup finds nothing, so bind
     * fails on btn_next. Lookups run top to bottom and stop at the first missing id, so later
     * views are never searched.
     */
    @NonNull
    public static CreateMacLoginBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // id is assigned before each lookup, so a break leaves it holding the id that failed;
            // for example, if btn_next and card_button_next exist but edit_email does not, id
            // equals R.id.edit_email when the block is left.
            id = R.id.btn_next;
            // A view with this id but of another class makes the cast throw ClassCastException
            // instead of taking the missing-view path.
            RobotoButton buttonNext = (RobotoButton) ViewBindings.findChildViewById(rootView, id);
            if (buttonNext == null) {
                break missingId;
            }

            id = R.id.card_button_next;
            CardView cardButtonNext = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (cardButtonNext == null) {
                break missingId;
            }

            id = R.id.edit_email;
            MBEditView editEmail = (MBEditView) ViewBindings.findChildViewById(rootView, id);
            if (editEmail == null) {
                break missingId;
            }

            id = R.id.edit_mac_id;
            MBEditView editMacId = (MBEditView) ViewBindings.findChildViewById(rootView, id);
            if (editMacId == null) {
                break missingId;
            }

            id = R.id.edit_password;
            MBEditView editPassword = (MBEditView) ViewBindings.findChildViewById(rootView, id);
            if (editPassword == null) {
                break missingId;
            }

            id = R.id.layout_buttons;
            FrameLayout layoutButtons = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutButtons == null) {
                break missingId;
            }

            id = R.id.layout_header;
            LinearLayout layoutHeader = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutHeader == null) {
                break missingId;
            }

            id = R.id.layout_mac_id;
            LinearLayout layoutMacId = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutMacId == null) {
                break missingId;
            }

            id = R.id.layout_password_rules;
            LinearLayout layoutPasswordRules = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutPasswordRules == null) {
                break missingId;
            }

            id = R.id.layout_show_hide_password;
            FrameLayout layoutShowHidePassword = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutShowHidePassword == null) {
                break missingId;
            }

            id = R.id.layout_title;
            // Kept as a plain View because it is the root of the included layout and is handed to
            // ToolbarBinding.bind.
            View layoutTitle = ViewBindings.findChildViewById(rootView, id);
            if (layoutTitle == null) {
                break missingId;
            }
            // Binding the include right after its null check means a missing layout_title is
            // reported before any later id is tried.
            ToolbarBinding binding_layoutTitle = ToolbarBinding.bind(layoutTitle);

            id = R.id.layout_username_validation_ticks;
            LinearLayout layoutUsernameValidationTicks = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutUsernameValidationTicks == null) {
                break missingId;
            }

            id = R.id.ntb_progress_bar;
            MacProgressTracker ntbProgressBar = (MacProgressTracker) ViewBindings.findChildViewById(rootView, id);
            if (ntbProgressBar == null) {
                break missingId;
            }

            id = R.id.password_rule_1;
            FilterSelectedView passwordRule1 = (FilterSelectedView) ViewBindings.findChildViewById(rootView, id);
            if (passwordRule1 == null) {
                break missingId;
            }

            id = R.id.password_rule_2;
            FilterSelectedView passwordRule2 = (FilterSelectedView) ViewBindings.findChildViewById(rootView, id);
            if (passwordRule2 == null) {
                break missingId;
            }

            id = R.id.password_rule_3;
            FilterSelectedView passwordRule3 = (FilterSelectedView) ViewBindings.findChildViewById(rootView, id);
            if (passwordRule3 == null) {
                break missingId;
            }

            id = R.id.password_rule_4;
            FilterSelectedView passwordRule4 = (FilterSelectedView) ViewBindings.findChildViewById(rootView, id);
            if (passwordRule4 == null) {
                break missingId;
            }

            id = R.id.progress_check_email;
            ProgressBar progressCheckEmail = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressCheckEmail == null) {
                break missingId;
            }

            id = R.id.progress_check_password;
            ProgressBar progressCheckPassword = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressCheckPassword == null) {
                break missingId;
            }

            id = R.id.progress_check_username;
            ProgressBar progressCheckUsername = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressCheckUsername == null) {
                break missingId;
            }

            id = R.id.scroll_body;
            NestedScrollView scrollBody = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
            if (scrollBody == null) {
                break missingId;
            }

            id = R.id.status_view;
            // Looked up untyped, like layoutTitle, because it is passed on to
            // StatusViewBinding.bind rather than stored.
            View statusView = ViewBindings.findChildViewById(rootView, id);
            if (statusView == null) {
                break missingId;
            }
            StatusViewBinding binding_statusView = StatusViewBinding.bind(statusView);

            id = R.id.switch_email_as_id;
            SwitchMaterial switchEmailAsId = (SwitchMaterial) ViewBindings.findChildViewById(rootView, id);
            if (switchEmailAsId == null) {
                break missingId;
            }

            id = R.id.txt_disclaimer;
            RobotoTextView txtDisclaimer = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
            if (txtDisclaimer == null) {
                break missingId;
            }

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

            id = R.id.txt_hide_password;
            RobotoTextView txtHidePassword = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
            if (txtHidePassword == null) {
                break missingId;
            }

            id = R.id.txt_info;
            RobotoTextView txtInfo = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
            if (txtInfo == null) {
                break missingId;
            }

            id = R.id.txt_show_password;
            RobotoTextView txtShowPassword = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
            if (txtShowPassword == null) {
                break missingId;
            }

            id = R.id.username_rule_1_alphabetic;
            FilterSelectedView usernameRule1Alphabetic = (FilterSelectedView) ViewBindings.findChildViewById(rootView, id);
            if (usernameRule1Alphabetic == null) {
                break missingId;
            }

            id = R.id.username_rule_max_length;
            FilterSelectedView usernameRuleMaxLength = (FilterSelectedView) ViewBindings.findChildViewById(rootView, id);
            if (usernameRuleMaxLength == null) {
                break missingId;
            }

            id = R.id.username_rule_min_length;
            FilterSelectedView usernameRuleMinLength = (FilterSelectedView) ViewBindings.findChildViewById(rootView, id);
            if (usernameRuleMinLength == null) {
                break missingId;
            }

            id = R.id.username_rule_no_consecutive_spaces;
            FilterSelectedView usernameRuleNoConsecutiveSpaces = (FilterSelectedView) ViewBindings.findChildViewById(rootView, id);
            if (usernameRuleNoConsecutiveSpaces == null) {
                break missingId;
            }

            id = R.id.username_rule_no_special_char;
            FilterSelectedView usernameRuleNoSpecialChar = (FilterSelectedView) ViewBindings.findChildViewById(rootView, id);
            if (usernameRuleNoSpecialChar == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded; rootView is cast here, so a root that is
            // not a FrameLayout throws ClassCastException even when all children are present.
            return new CreateMacLoginBinding((FrameLayout) rootView, buttonNext, cardButtonNext,
                    editEmail, editMacId, editPassword, layoutButtons, layoutHeader, layoutMacId,
                    layoutPasswordRules, layoutShowHidePassword, binding_layoutTitle,
                    layoutUsernameValidationTicks, ntbProgressBar, passwordRule1, passwordRule2,
                    passwordRule3, passwordRule4, progressCheckEmail, progressCheckPassword,
                    progressCheckUsername, scrollBody, binding_statusView, switchEmailAsId,
                    txtDisclaimer, txtHeader, txtHeaderDescription, txtHidePassword, txtInfo,
                    txtShowPassword, usernameRule1Alphabetic, usernameRuleMaxLength,
                    usernameRuleMinLength, usernameRuleNoConsecutiveSpaces,
                    usernameRuleNoSpecialChar);
        }
        // getResourceName turns the numeric id into its full resource name of the form
        // package:id/entry, so in the edit_email example the message ends in id/edit_email instead
        // of showing a number.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException, so a caller that wants to handle a layout without a
        // required view has to catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
