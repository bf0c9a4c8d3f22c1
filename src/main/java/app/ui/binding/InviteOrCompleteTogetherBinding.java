/*
 * Gives typed access to the required views of the fragment_invite_or_complete_together layout: two
 * checkbox choices, each inside its own card and container; edit fields for name, email and
 * mobile; a warning container with its text; the next button; and a nested toolbar binding. bind
 * is the only way to get an instance, and both inflate methods end by calling it. It resolves
 * every child under the given root, in order, before building the object. If any lookup comes back
 * null, no object is built and a NullPointerException names the first missing ID. After that the
 * object only hands out the references it was given.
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
import androidx.viewbinding.ViewBindings;

import au.com.afg.ntb.R;
import au.com.valrevan.SmartDividerView;
import au.com.valrevan.view.robotto.RobotoButton;
import au.com.valrevan.view.robotto.RobotoCheckBox;
import au.com.valrevan.view.robotto.RobotoTextView;
import au.com.valrevan.widget.ErrorStatusView;
import au.com.valrevan.widget.MBEditView;
import au.com.valrevan.widget.MacProgressTracker;
import au.com.valrevan.widget.RobotoEditText;

/**
 * Immutable holder: every field is final and set once by the private constructor, which is reached
 * only from bind after all lookups succeeded.
 */
public final class InviteOrCompleteTogetherBinding {
  /**
   * Kept private and exposed only through getRoot. bind casts it to FrameLayout after all child
   * lookups, so a root of another class fails late with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RobotoButton btnNext;

  @NonNull
  public final CardView cardButtonNext;

  @NonNull
  public final CardView cardCompleteTogether;

  @NonNull
  public final CardView cardSendInvite;

  /**
   * The two checkboxes are independent fields; this class does not link their checked states, so
   * any relation between them is left to the code that uses the binding.
   */
  @NonNull
  public final RobotoCheckBox checkboxCompleteTogether;

  @NonNull
  public final RobotoCheckBox checkboxInvite;

  @NonNull
  public final SmartDividerView dividerMobile;

  @NonNull
  public final MBEditView editEmail;

  @NonNull
  public final MBEditView editFirstName;

  @NonNull
  public final MBEditView editLastName;

  @NonNull
  public final RobotoEditText editMobileNumber;

  @NonNull
  public final FrameLayout layoutButtons;

  @NonNull
  public final FrameLayout layoutCompleteTogether;

  @NonNull
  public final LinearLayout layoutCompleteTogetherWarning;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final LinearLayout layoutSendInvite;

  /**
   * Stores the binding built from the included title view, not the included view itself.
   */
  @NonNull
  public final ToolbarBinding layoutTitle;

  @NonNull
  public final MacProgressTracker ntbProgressBar;

  @NonNull
  public final NestedScrollView scrollBody;

  @NonNull
  public final ErrorStatusView statusView;

  @NonNull
  public final RobotoTextView txtAustraliaFlag;

  @NonNull
  public final RobotoTextView txtDisclaimer;

  @NonNull
  public final TextView txtHeader;

  @NonNull
  public final TextView txtHeaderDescription;

  @NonNull
  public final RobotoTextView txtMobileError;

  @NonNull
  public final RobotoTextView txtMobileHint;

  @NonNull
  public final RobotoTextView txtWarning;

  /**
   * Assigns each argument to the field of the same name without checks. Its NonNull contract rests
   * on bind, which never calls it with a null lookup result.
   */
  private InviteOrCompleteTogetherBinding(@NonNull FrameLayout rootView,
      @NonNull RobotoButton btnNext, @NonNull CardView cardButtonNext,
      @NonNull CardView cardCompleteTogether, @NonNull CardView cardSendInvite,
      @NonNull RobotoCheckBox checkboxCompleteTogether, @NonNull RobotoCheckBox checkboxInvite,
      @NonNull SmartDividerView dividerMobile, @NonNull MBEditView editEmail,
      @NonNull MBEditView editFirstName, @NonNull MBEditView editLastName,
      @NonNull RobotoEditText editMobileNumber, @NonNull FrameLayout layoutButtons,
      @NonNull FrameLayout layoutCompleteTogether, @NonNull LinearLayout layoutCompleteTogetherWarning,
      @NonNull ConstraintLayout layoutContent, @NonNull LinearLayout layoutHeader,
      @NonNull LinearLayout layoutSendInvite, @NonNull ToolbarBinding layoutTitle,
      @NonNull MacProgressTracker ntbProgressBar, @NonNull NestedScrollView scrollBody,
      @NonNull ErrorStatusView statusView, @NonNull RobotoTextView txtAustraliaFlag,
      @NonNull RobotoTextView txtDisclaimer, @NonNull TextView txtHeader,
      @NonNull TextView txtHeaderDescription, @NonNull RobotoTextView txtMobileError,
      @NonNull RobotoTextView txtMobileHint, @NonNull RobotoTextView txtWarning) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.cardButtonNext = cardButtonNext;
    this.cardCompleteTogether = cardCompleteTogether;
    this.cardSendInvite = cardSendInvite;
    this.checkboxCompleteTogether = checkboxCompleteTogether;
    this.checkboxInvite = checkboxInvite;
    this.dividerMobile = dividerMobile;
    this.editEmail = editEmail;
    this.editFirstName = editFirstName;
    this.editLastName = editLastName;
    this.editMobileNumber = editMobileNumber;
    this.layoutButtons = layoutButtons;
    this.layoutCompleteTogether = layoutCompleteTogether;
    this.layoutCompleteTogetherWarning = layoutCompleteTogetherWarning;
    this.layoutContent = layoutContent;
    this.layoutHeader = layoutHeader;
    this.layoutSendInvite = layoutSendInvite;
    this.layoutTitle = layoutTitle;
    this.ntbProgressBar = ntbProgressBar;
    this.scrollBody = scrollBody;
    this.statusView = statusView;
    this.txtAustraliaFlag = txtAustraliaFlag;
    this.txtDisclaimer = txtDisclaimer;
    this.txtHeader = txtHeader;
    this.txtHeaderDescription = txtHeaderDescription;
    this.txtMobileError = txtMobileError;
    this.txtMobileHint = txtMobileHint;
    this.txtWarning = txtWarning;
  }

  /**
   * Returns the FrameLayout given to bind; code that uses the binding takes this view as the
   * screen's content.
   */
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching, so the root gets no
   * parent-based LayoutParams yet.
   */
  @NonNull
  public static InviteOrCompleteTogetherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent, addView
   * throws NullPointerException.
   */
  @NonNull
  public static InviteOrCompleteTogetherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root's LayoutParams for
    // that parent while still returning the inflated root itself, which bind requires.
    View root = inflater.inflate(R.layout.fragment_invite_or_complete_together, parent, false);
    // Adds the view only after inflation, so the reference given to bind stays the layout root and
    // not parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing view makes bind throw after root may already have been added to parent.
    return bind(root);
  }

  /**
   * Each view is found in a fixed sequence, and the first that is absent ends the search. For
   * example, if checkbox_invite and txt_warning are both missing, only checkbox_invite is named in
   * the exception.
   */
  @NonNull
  public static InviteOrCompleteTogetherBinding bind(@NonNull View rootView) {
    // Lives outside the labelled block so the throw below can read the ID of the lookup that
    // failed.
    int id;
    // A break anywhere inside jumps past the return to the error path; reaching the end of the
    // block means every view was found.
    missingId: {
      // The ID is updated before each lookup, keeping it in step with the view whose absence
      // triggers the break.
      id = R.id.btn_next;
      // The lookup covers descendants of rootView but not rootView itself, and the generic result
      // is cast to the declared type, so a wrong view class raises ClassCastException rather than
      // the missing-view error.
      RobotoButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.card_button_next;
      CardView cardButtonNext = ViewBindings.findChildViewById(rootView, id);
      if (cardButtonNext == null) {
        break missingId;
      }

      id = R.id.card_complete_together;
      CardView cardCompleteTogether = ViewBindings.findChildViewById(rootView, id);
      if (cardCompleteTogether == null) {
        break missingId;
      }

      id = R.id.card_send_invite;
      CardView cardSendInvite = ViewBindings.findChildViewById(rootView, id);
      if (cardSendInvite == null) {
        break missingId;
      }

      id = R.id.checkbox_complete_together;
      RobotoCheckBox checkboxCompleteTogether = ViewBindings.findChildViewById(rootView, id);
      if (checkboxCompleteTogether == null) {
        break missingId;
      }

      id = R.id.checkbox_invite;
      RobotoCheckBox checkboxInvite = ViewBindings.findChildViewById(rootView, id);
      if (checkboxInvite == null) {
        break missingId;
      }

      id = R.id.divider_mobile;
      SmartDividerView dividerMobile = ViewBindings.findChildViewById(rootView, id);
      if (dividerMobile == null) {
        break missingId;
      }

      id = R.id.edit_email;
      MBEditView editEmail = ViewBindings.findChildViewById(rootView, id);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.edit_first_name;
      MBEditView editFirstName = ViewBindings.findChildViewById(rootView, id);
      if (editFirstName == null) {
        break missingId;
      }

      id = R.id.edit_last_name;
      MBEditView editLastName = ViewBindings.findChildViewById(rootView, id);
      if (editLastName == null) {
        break missingId;
      }

      id = R.id.edit_mobile_number;
      RobotoEditText editMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (editMobileNumber == null) {
        break missingId;
      }

      id = R.id.layout_buttons;
      FrameLayout layoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtons == null) {
        break missingId;
      }

      id = R.id.layout_complete_together;
      FrameLayout layoutCompleteTogether = ViewBindings.findChildViewById(rootView, id);
      if (layoutCompleteTogether == null) {
        break missingId;
      }

      id = R.id.layout_complete_together_warning;
      LinearLayout layoutCompleteTogetherWarning = ViewBindings.findChildViewById(rootView, id);
      if (layoutCompleteTogetherWarning == null) {
        break missingId;
      }

      id = R.id.layout_content;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_header;
      LinearLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.layout_send_invite;
      LinearLayout layoutSendInvite = ViewBindings.findChildViewById(rootView, id);
      if (layoutSendInvite == null) {
        break missingId;
      }

      id = R.id.layout_title;
      // Taken as a plain View; only the binding made from it is kept.
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // Called only once the included view is known to exist, so ToolbarBinding.bind is never
      // handed null from here.
      ToolbarBinding binding_layoutTitle = ToolbarBinding.bind(layoutTitle);

      id = R.id.ntb_progress_bar;
      MacProgressTracker ntbProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (ntbProgressBar == null) {
        break missingId;
      }

      id = R.id.scroll_body;
      NestedScrollView scrollBody = ViewBindings.findChildViewById(rootView, id);
      if (scrollBody == null) {
        break missingId;
      }

      id = R.id.status_view;
      ErrorStatusView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.txt_australia_flag;
      RobotoTextView txtAustraliaFlag = ViewBindings.findChildViewById(rootView, id);
      if (txtAustraliaFlag == null) {
        break missingId;
      }

      id = R.id.txt_disclaimer;
      RobotoTextView txtDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (txtDisclaimer == null) {
        break missingId;
      }

      id = R.id.txt_header;
      TextView txtHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtHeader == null) {
        break missingId;
      }

      id = R.id.txt_header_description;
      TextView txtHeaderDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtHeaderDescription == null) {
        break missingId;
      }

      id = R.id.txt_mobile_error;
      RobotoTextView txtMobileError = ViewBindings.findChildViewById(rootView, id);
      if (txtMobileError == null) {
        break missingId;
      }

      id = R.id.txt_mobile_hint;
      RobotoTextView txtMobileHint = ViewBindings.findChildViewById(rootView, id);
      if (txtMobileHint == null) {
        break missingId;
      }

      id = R.id.txt_warning;
      RobotoTextView txtWarning = ViewBindings.findChildViewById(rootView, id);
      if (txtWarning == null) {
        break missingId;
      }

      // Runs only when every lookup above returned a view; the root cast also happens here, last.
      return new InviteOrCompleteTogetherBinding((FrameLayout) rootView, btnNext, cardButtonNext,
          cardCompleteTogether, cardSendInvite, checkboxCompleteTogether, checkboxInvite,
          dividerMobile, editEmail, editFirstName, editLastName, editMobileNumber, layoutButtons,
          layoutCompleteTogether, layoutCompleteTogetherWarning, layoutContent, layoutHeader,
          layoutSendInvite, binding_layoutTitle, ntbProgressBar, scrollBody, statusView,
          txtAustraliaFlag, txtDisclaimer, txtHeader, txtHeaderDescription, txtMobileError,
          txtMobileHint, txtWarning);
    }
    // Converts the numeric ID into its package:type/entry resource name, so the message points to
    // the element the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException here means the inflated layout lacks one of the IDs this class
    // requires.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
