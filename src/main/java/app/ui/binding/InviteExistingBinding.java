/*
 * Gives typed access to every required view of the fragment_invite_existing layout: edit fields,
 * date editor, dividers, text views, the next button and its card, the status and progress views,
 * and a nested toolbar binding. The inflate methods create the view tree and hand its root to
 * bind. Callers that already have a root pass it straight to bind. bind looks up each child by
 * resource ID in a fixed order and stops at the first one it cannot find, throwing with that ID's
 * resource name; otherwise every found view goes to the private constructor and is kept in a final
 * field.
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
import au.com.valrevan.view.robotto.RobotoTextView;
import au.com.valrevan.widget.DateEditorView;
import au.com.valrevan.widget.ErrorStatusView;
import au.com.valrevan.widget.MBEditView;
import au.com.valrevan.widget.MacProgressTracker;
import au.com.valrevan.widget.RobotoEditText;

/**
 * Instances come only from bind through the private constructor, so every field is non-null once
 * an object exists.
 */
public final class InviteExistingBinding {
  /**
   * Top-level view of the layout. bind casts whatever view it was given to FrameLayout only after
   * all child lookups succeed, so a root of another type fails with ClassCastException at the very
   * end.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RobotoButton btnNext;

  @NonNull
  public final CardView cardButtonNext;

  @NonNull
  public final DateEditorView dateEditorBirthday;

  @NonNull
  public final SmartDividerView dividerBirthday;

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
  public final ConstraintLayout layoutContent;

  @NonNull
  public final LinearLayout layoutHeader;

  /**
   * Holds a nested binding rather than a raw view: bind finds the included title view and wraps it
   * with ToolbarBinding.bind, so the toolbar's own children are reached through this object.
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
  public final RobotoTextView txtBirthdayError;

  @NonNull
  public final RobotoTextView txtBirthdayHint;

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
  public final TextView txtSubTitle;

  /**
   * Stores each argument as given, with no checks of its own; the NonNull annotations hold because
   * bind has already stopped on any lookup that returned null.
   */
  private InviteExistingBinding(@NonNull FrameLayout rootView, @NonNull RobotoButton btnNext,
      @NonNull CardView cardButtonNext, @NonNull DateEditorView dateEditorBirthday,
      @NonNull SmartDividerView dividerBirthday, @NonNull SmartDividerView dividerMobile,
      @NonNull MBEditView editEmail, @NonNull MBEditView editFirstName,
      @NonNull MBEditView editLastName, @NonNull RobotoEditText editMobileNumber,
      @NonNull FrameLayout layoutButtons, @NonNull ConstraintLayout layoutContent,
      @NonNull LinearLayout layoutHeader, @NonNull ToolbarBinding layoutTitle,
      @NonNull MacProgressTracker ntbProgressBar, @NonNull NestedScrollView scrollBody,
      @NonNull ErrorStatusView statusView, @NonNull RobotoTextView txtAustraliaFlag,
      @NonNull RobotoTextView txtBirthdayError, @NonNull RobotoTextView txtBirthdayHint,
      @NonNull RobotoTextView txtDisclaimer, @NonNull TextView txtHeader,
      @NonNull TextView txtHeaderDescription, @NonNull RobotoTextView txtMobileError,
      @NonNull RobotoTextView txtMobileHint, @NonNull TextView txtSubTitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.cardButtonNext = cardButtonNext;
    this.dateEditorBirthday = dateEditorBirthday;
    this.dividerBirthday = dividerBirthday;
    this.dividerMobile = dividerMobile;
    this.editEmail = editEmail;
    this.editFirstName = editFirstName;
    this.editLastName = editLastName;
    this.editMobileNumber = editMobileNumber;
    this.layoutButtons = layoutButtons;
    this.layoutContent = layoutContent;
    this.layoutHeader = layoutHeader;
    this.layoutTitle = layoutTitle;
    this.ntbProgressBar = ntbProgressBar;
    this.scrollBody = scrollBody;
    this.statusView = statusView;
    this.txtAustraliaFlag = txtAustraliaFlag;
    this.txtBirthdayError = txtBirthdayError;
    this.txtBirthdayHint = txtBirthdayHint;
    this.txtDisclaimer = txtDisclaimer;
    this.txtHeader = txtHeader;
    this.txtHeaderDescription = txtHeaderDescription;
    this.txtMobileError = txtMobileError;
    this.txtMobileHint = txtMobileHint;
    this.txtSubTitle = txtSubTitle;
  }

  /**
   * Returns the same FrameLayout that was passed to bind.
   */
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not turned into LayoutParams
   * until the caller adds the view somewhere.
   */
  @NonNull
  public static InviteExistingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because addView is called on it
   * directly.
   */
  @NonNull
  public static InviteExistingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when the caller asked for attaching. Passing parent
    // still lets the inflater build LayoutParams that suit that parent. The return value is the
    // layout's own root rather than parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.fragment_invite_existing, parent, false);
    if (attachToParent) {
      // Attaching by hand keeps root pointing at the inflated layout; with attachToRoot true the
      // inflater would have returned parent instead.
      parent.addView(root);
    }
    // If a child is missing, bind throws, and by then root may already be inside parent.
    return bind(root);
  }

  /**
   * Lookups run in the order written, so when several views are missing only the earliest is
   * reported. For example, if both edit_email and txt_sub_title are absent, the message names
   * edit_email.
   */
  @NonNull
  public static InviteExistingBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the ID of the
    // lookup that failed.
    int id;
    // The block is left only by the return at its end or by a break; every break skips the return
    // and falls through to the throw below.
    missingId: {
      // The ID is set before each lookup so the value read after a break always matches the view
      // that was not found.
      id = R.id.btn_next;
      // findChildViewById searches the children of rootView, not rootView itself. Its result is
      // cast to the declared type, so a view with this ID but another class fails with
      // ClassCastException instead of the missing-view error.
      RobotoButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.card_button_next;
      CardView cardButtonNext = ViewBindings.findChildViewById(rootView, id);
      if (cardButtonNext == null) {
        break missingId;
      }

      id = R.id.date_editor_birthday;
      DateEditorView dateEditorBirthday = ViewBindings.findChildViewById(rootView, id);
      if (dateEditorBirthday == null) {
        break missingId;
      }

      id = R.id.divider_birthday;
      SmartDividerView dividerBirthday = ViewBindings.findChildViewById(rootView, id);
      if (dividerBirthday == null) {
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

      id = R.id.layout_title;
      // Looked up as a plain View because only the nested binding built from it is stored.
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // Runs only after the null check, so ToolbarBinding.bind never receives null from here.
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

      id = R.id.txt_birthday_error;
      RobotoTextView txtBirthdayError = ViewBindings.findChildViewById(rootView, id);
      if (txtBirthdayError == null) {
        break missingId;
      }

      id = R.id.txt_birthday_hint;
      RobotoTextView txtBirthdayHint = ViewBindings.findChildViewById(rootView, id);
      if (txtBirthdayHint == null) {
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

      id = R.id.txt_sub_title;
      TextView txtSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubTitle == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded.
      return new InviteExistingBinding((FrameLayout) rootView, btnNext, cardButtonNext,
          dateEditorBirthday, dividerBirthday, dividerMobile, editEmail, editFirstName,
          editLastName, editMobileNumber, layoutButtons, layoutContent, layoutHeader,
          binding_layoutTitle, ntbProgressBar, scrollBody, statusView, txtAustraliaFlag,
          txtBirthdayError, txtBirthdayHint, txtDisclaimer, txtHeader, txtHeaderDescription,
          txtMobileError, txtMobileHint, txtSubTitle);
    }
    // Turns the numeric ID of the failed lookup into its full resource name, in the form
    // package:type/entry, so the message says which element the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a layout that does not match the fields this class expects, such as a layout variant
    // without one of these IDs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
