/*
 * Holds typed references to the views of the activity_verify_aml layout, so callers reach each one
 * without further lookups. inflate builds the view tree from that layout and hands it to bind.
 * bind finds every required child by id, wraps the layout_progress child in a ProgressBarBinding,
 * and passes all results to the private constructor, which stores them in final fields. A binding
 * is all-or-nothing: one missing id makes bind throw before the constructor runs. The root must be
 * a FrameLayout, and getRootView returns it.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import au.com.afg.dalravan.R;
import au.com.valrevan.SmartDividerView;
import au.com.valrevan.view.robotto.RobotoButton;
import au.com.valrevan.view.robotto.RobotoCheckBox;
import au.com.valrevan.view.robotto.RobotoTextView;
import au.com.valrevan.widget.DateEditorView;
import au.com.valrevan.widget.MBEditView;
import au.com.valrevan.widget.MBErrorStatusView;
import au.com.valrevan.widget.RobotoEditText;

import com.google.android.material.appbar.AppBarLayout;

import app.ui.binding.ProgressBarBinding;

import androidx.viewbinding.ViewBindings;

public final class DalraVanBinding {
    /**
     * Public final fields are set once in the constructor and never reassigned. Each holds the
     * view that bind found under the matching id.
     */
    public final AppBarLayout appBar;
    public final RobotoButton btnCancel;
    public final RobotoButton btnSubmit;
    public final CardView cardButtonNext;
    public final RobotoCheckBox checkboxAuthorise;
    public final SmartDividerView dividerBirthday;
    public final SmartDividerView dividerMobile;
    public final MBEditView editAddress;
    public final DateEditorView editBirthday;
    public final RobotoEditText editMobileNumber;
    public final MBEditView editName;
    public final MBEditView editOccupation;
    public final MBErrorStatusView errorState;
    public final ConstraintLayout layoutAuthoriseDisclosure;
    public final ConstraintLayout layoutContent;
    /**
     * Holds the ProgressBarBinding that ProgressBarBinding.bind returned for the view under
     * R.id.layout_progress, not that view itself.
     */
    public final ProgressBarBinding layoutProgress;
    public final NestedScrollView scrollBody;
    /**
     * Private, unlike the view fields, and reached through getRootView. It is the same object bind
     * received, cast to FrameLayout.
     */
    private final FrameLayout rootView;
    public final Toolbar toolbarActionbar;
    public final RobotoTextView txtAustraliaFlag;
    public final TextView txtAuthorisationInfo;
    public final RobotoTextView txtBirthdayError;
    public final RobotoTextView txtBirthdayHint;
    public final TextView txtConfirmAuthorisation;
    public final RobotoTextView txtMobileError;
    public final RobotoTextView txtMobileHint;

    /**
     * Private, so bind is the only way to build an instance. Parameters are positional and several
     * share a type: three MBEditView, five RobotoTextView, and two each of RobotoButton,
     * SmartDividerView, ConstraintLayout and TextView. Swapping two of the same type still
     * compiles but wires, for example, editName to the address view. The call in bind must
     * therefore list its arguments in exactly this order.
     */
    private DalraVanBinding(FrameLayout rootView, AppBarLayout appBarLayout, RobotoButton appCompatButton, RobotoButton appCompatButton2, CardView cardView, RobotoCheckBox robotoCheckBox, SmartDividerView dividerView, SmartDividerView dividerView2, MBEditView mBEditView, DateEditorView dateEditorView, RobotoEditText robotoEditText, MBEditView mBEditView2, MBEditView mBEditView3, MBErrorStatusView mBErrorStatusView, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ProgressBarBinding progressBarBinding, NestedScrollView nestedScrollView, Toolbar toolbar, RobotoTextView robotoTextView, TextView textView, RobotoTextView robotoTextView2, RobotoTextView robotoTextView3, TextView textView2, RobotoTextView robotoTextView4, RobotoTextView robotoTextView5) {
        this.rootView = rootView;
        this.appBar = appBarLayout;
        // appCompatButton is the view under btn_cancel and appCompatButton2 the one under
        // btn_submit.
        this.btnCancel = appCompatButton;
        this.btnSubmit = appCompatButton2;
        this.cardButtonNext = cardView;
        this.checkboxAuthorise = robotoCheckBox;
        // dividerView comes from divider_birthday and dividerView2 from divider_mobile, following
        // the lookup order in bind.
        this.dividerBirthday = dividerView;
        this.dividerMobile = dividerView2;
        // mBEditView holds edit_address, mBEditView2 holds edit_name and mBEditView3 holds
        // edit_Occupation, matching the order in which bind looks them up.
        this.editAddress = mBEditView;
        this.editBirthday = dateEditorView;
        this.editMobileNumber = robotoEditText;
        this.editName = mBEditView2;
        this.editOccupation = mBEditView3;
        this.errorState = mBErrorStatusView;
        this.layoutAuthoriseDisclosure = constraintLayout;
        this.layoutContent = constraintLayout2;
        this.layoutProgress = progressBarBinding;
        this.scrollBody = nestedScrollView;
        this.toolbarActionbar = toolbar;
        // In lookup order, robotoTextView through robotoTextView5 are txt_australia_flag,
        // txt_birthday_error, txt_birthday_hint, txt_mobile_error and txt_mobile_hint. textView
        // and textView2 are txt_authorisation_info and txt_confirm_authorisation.
        this.txtAustraliaFlag = robotoTextView;
        this.txtAuthorisationInfo = textView;
        this.txtBirthdayError = robotoTextView2;
        this.txtBirthdayHint = robotoTextView3;
        this.txtConfirmAuthorisation = textView2;
        this.txtMobileError = robotoTextView4;
        this.txtMobileHint = robotoTextView5;
    }

    /**
     * Resolves each required id in a fixed order. The first null result from ViewBindings.findChildViewById ends the chain
     * and falls through to the throw at the end. id is reassigned before each lookup, so the error
     * names the id that failed. Each cast throws ClassCastException if the view under that id has
     * a different class.
     */
    public static DalraVanBinding bind(View rootView) {
        // This sequence decides which id the error reports when several are missing, because only
        // the first missing one is named. For example, if both edit_name and txt_mobile_hint are
        // absent, the message names edit_name.
        int id = R.id.appbar;
        // findChildViewById returns null when no child of rootView carries the id, and that null
        // drives the nested checks.
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
        if (appBarLayout != null) {
            // Every step repeats the same pattern: set id, look it up, test for null. A new view
            // needs all three, placed before the return, plus a constructor parameter and a field.
            id = R.id.btn_cancel;
            RobotoButton appCompatButton = (RobotoButton) ViewBindings.findChildViewById(rootView, id);
            if (appCompatButton != null) {
                id = R.id.btn_submit;
                RobotoButton appCompatButton2 = (RobotoButton) ViewBindings.findChildViewById(rootView, id);
                if (appCompatButton2 != null) {
                    id = R.id.card_button_next;
                    CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
                    if (cardView != null) {
                        id = R.id.checkbox_authorise;
                        RobotoCheckBox robotoCheckBox = (RobotoCheckBox) ViewBindings.findChildViewById(rootView, id);
                        if (robotoCheckBox != null) {
                            id = R.id.divider_birthday;
                            SmartDividerView dividerView = (SmartDividerView) ViewBindings.findChildViewById(rootView, id);
                            if (dividerView != null) {
                                id = R.id.divider_mobile;
                                SmartDividerView dividerView2 = (SmartDividerView) ViewBindings.findChildViewById(rootView, id);
                                if (dividerView2 != null) {
                                    id = R.id.edit_address;
                                    MBEditView mBEditView = (MBEditView) ViewBindings.findChildViewById(rootView, id);
                                    if (mBEditView != null) {
                                        id = R.id.edit_birthday;
                                        DateEditorView dateEditorView = (DateEditorView) ViewBindings.findChildViewById(rootView, id);
                                        if (dateEditorView != null) {
                                            id = R.id.edit_mobile_number;
                                            RobotoEditText robotoEditText = (RobotoEditText) ViewBindings.findChildViewById(rootView, id);
                                            if (robotoEditText != null) {
                                                id = R.id.edit_name;
                                                MBEditView mBEditView2 = (MBEditView) ViewBindings.findChildViewById(rootView, id);
                                                if (mBEditView2 != null) {
                                                    // The capital O is part of the generated id name, so
                                                    // renaming the id in the layout changes this
                                                    // constant.
                                                    id = R.id.edit_Occupation;
                                                    MBEditView mBEditView3 = (MBEditView) ViewBindings.findChildViewById(rootView, id);
                                                    if (mBEditView3 != null) {
                                                        id = R.id.error_state;
                                                        MBErrorStatusView mBErrorStatusView = (MBErrorStatusView) ViewBindings.findChildViewById(rootView, id);
                                                        if (mBErrorStatusView != null) {
                                                            id = R.id.layout_authorise_disclosure;
                                                            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                            if (constraintLayout != null) {
                                                                id = R.id.layout_content;
                                                                ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                                if (constraintLayout2 != null) {
                                                                    // Unlike the other ids, this view is not cast to a
                                                                    // specific class; any View is accepted and passed
                                                                    // on.
                                                                    id = R.id.layout_progress;
                                                                    View progressView = ViewBindings.findChildViewById(rootView, id);
                                                                    if (progressView != null) {
                                                                        // Runs only after the null check, so
                                                                        // ProgressBarBinding.bind gets a non-null view. If
                                                                        // that call throws, its exception propagates and the
                                                                        // missing-view message below is not reached.
                                                                        ProgressBarBinding progressBinding = ProgressBarBinding.bind(progressView);
                                                                        id = R.id.scroll_body;
                                                                        NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (nestedScrollView != null) {
                                                                            id = R.id.toolbar_actionbar;
                                                                            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
                                                                            if (toolbar != null) {
                                                                                id = R.id.txt_australia_flag;
                                                                                RobotoTextView robotoTextView = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                if (robotoTextView != null) {
                                                                                    id = R.id.txt_authorisation_info;
                                                                                    TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (textView != null) {
                                                                                        id = R.id.txt_birthday_error;
                                                                                        RobotoTextView robotoTextView2 = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                        if (robotoTextView2 != null) {
                                                                                            id = R.id.txt_birthday_hint;
                                                                                            RobotoTextView robotoTextView3 = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                            if (robotoTextView3 != null) {
                                                                                                id = R.id.txt_confirm_authorisation;
                                                                                                TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (textView2 != null) {
                                                                                                    id = R.id.txt_mobile_error;
                                                                                                    RobotoTextView robotoTextView4 = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (robotoTextView4 != null) {
                                                                                                        id = R.id.txt_mobile_hint;
                                                                                                        RobotoTextView robotoTextView5 = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (robotoTextView5 != null) {
                                                                                                            // Reached only when every lookup succeeds. The cast
                                                                                                            // of rootView to FrameLayout happens here, last, so
                                                                                                            // a root of another class passes every lookup and
                                                                                                            // then fails with ClassCastException.
                                                                                                            return new DalraVanBinding((FrameLayout) rootView, appBarLayout, appCompatButton, appCompatButton2, cardView, robotoCheckBox, dividerView, dividerView2, mBEditView, dateEditorView, robotoEditText, mBEditView2, mBEditView3, mBErrorStatusView, constraintLayout, constraintLayout2, progressBinding, nestedScrollView, toolbar, robotoTextView, textView, robotoTextView2, robotoTextView3, textView2, robotoTextView4, robotoTextView5);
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
                    }
                }
            }
        }
        // Reachable only after some lookup returned null, since the success path returns. id still
        // holds the value from the failed lookup, and getResourceName turns it into the full
        // resource name. For example, when btn_submit is absent, the message is the fixed prefix
        // followed by that button's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * No parent is given, so the inflated root gets no layout params from a container and is
     * attached to nothing.
     */
    public static DalraVanBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attachToRoot false, then adds the view itself. This way bind receives
     * the layout root, whereas inflating with true would return parent. A non-null parent still
     * supplies layout params during inflation. Passing attachToParent true with a null parent
     * fails at addView with a NullPointerException.
     */
    public static DalraVanBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.activity_verify_aml, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        // bind runs after attaching, so if it throws, the view has already been added to parent.
        return bind(inflate);
    }

    /**
     * Returns the FrameLayout that bind received; when built through inflate, it is the root of
     * activity_verify_aml.
     */
    public FrameLayout getRootView() {
        return this.rootView;
    }
}
