/*
 * Gives typed access to the views of the fragment_dd_add_new_payee layout, whose root is a
 * ConstraintLayout. The layout has three text inputs, for account name, account number and Bsb,
 * and each input has its own error text view and divider. It also has a review button, a button
 * progress bar, a frame layout, a group, a scroll view, a disclaimer alert card, an error state
 * view, a progress tracker and a top bar. Both inflate overloads finish in bind, which resolves
 * all eighteen children by id in a fixed order. It builds the binding only when every one is found
 * and throws otherwise.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBindings;

import au.com.afg.R;
import au.com.valrevan.SmartDividerView;
import au.com.valrevan.ui.directdebit.widget.AppTopBar;
import au.com.valrevan.view.robotto.RobotoTextView;
import au.com.valrevan.view.styledtextview.TextInputRobotoEditText;
import au.com.valrevan.widget.MBErrorStatusView;
import au.com.valrevan.widget.MacAlertCard;
import au.com.valrevan.widget.MacProgressTracker;

import com.google.android.material.button.MaterialButton;

public final class DdAddNewPayeeBinding {
  /**
   * Kept private and read through getRoot; its declared type matches the cast made at the end of
   * bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MacAlertCard alertCardDisclaimer;

  @NonNull
  public final ProgressBar buttonProgressBar;

  @NonNull
  public final MacProgressTracker ddProgressTracker;

  @NonNull
  public final MBErrorStatusView errorState;

  @NonNull
  public final MaterialButton payeeReviewButton;

  @NonNull
  public final ScrollView payeeScrollView;

  @NonNull
  public final FrameLayout reviewButtonLayout;

  /**
   * A ConstraintLayout Group is a helper rather than a drawn widget, but it is still found by its
   * id here, and its absence fails bind like any other missing child.
   */
  @NonNull
  public final Group reviewGroup;

  /**
   * The three input fields, the three error text views and the three dividers line up by name as
   * account name, account number and Bsb, in the same order in each set of fields.
   */
  @NonNull
  public final TextInputRobotoEditText textInputAccountName;

  @NonNull
  public final TextInputRobotoEditText textInputAccountNumber;

  @NonNull
  public final TextInputRobotoEditText textInputBsb;

  @NonNull
  public final AppTopBar topBar;

  @NonNull
  public final RobotoTextView txtAccountNameError;

  @NonNull
  public final RobotoTextView txtAccountNumberError;

  @NonNull
  public final RobotoTextView txtBsbError;

  @NonNull
  public final SmartDividerView txtInputAccountNameDivider;

  @NonNull
  public final SmartDividerView txtInputAccountNumberDivider;

  @NonNull
  public final SmartDividerView txtInputBsbDivider;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument for null.
   */
  private DdAddNewPayeeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MacAlertCard alertCardDisclaimer, @NonNull ProgressBar buttonProgressBar,
      @NonNull MacProgressTracker ddProgressTracker, @NonNull MBErrorStatusView errorState,
      @NonNull MaterialButton payeeReviewButton, @NonNull ScrollView payeeScrollView,
      @NonNull FrameLayout reviewButtonLayout, @NonNull Group reviewGroup,
      @NonNull TextInputRobotoEditText textInputAccountName,
      @NonNull TextInputRobotoEditText textInputAccountNumber,
      @NonNull TextInputRobotoEditText textInputBsb, @NonNull AppTopBar topBar,
      @NonNull RobotoTextView txtAccountNameError, @NonNull RobotoTextView txtAccountNumberError,
      @NonNull RobotoTextView txtBsbError, @NonNull SmartDividerView txtInputAccountNameDivider,
      @NonNull SmartDividerView txtInputAccountNumberDivider,
      @NonNull SmartDividerView txtInputBsbDivider) {
    this.rootView = rootView;
    this.alertCardDisclaimer = alertCardDisclaimer;
    this.buttonProgressBar = buttonProgressBar;
    this.ddProgressTracker = ddProgressTracker;
    this.errorState = errorState;
    this.payeeReviewButton = payeeReviewButton;
    this.payeeScrollView = payeeScrollView;
    this.reviewButtonLayout = reviewButtonLayout;
    this.reviewGroup = reviewGroup;
    this.textInputAccountName = textInputAccountName;
    this.textInputAccountNumber = textInputAccountNumber;
    this.textInputBsb = textInputBsb;
    this.topBar = topBar;
    this.txtAccountNameError = txtAccountNameError;
    this.txtAccountNumberError = txtAccountNumberError;
    this.txtBsbError = txtBsbError;
    this.txtInputAccountNameDivider = txtInputAccountNameDivider;
    this.txtInputAccountNumberDivider = txtInputAccountNumberDivider;
    this.txtInputBsbDivider = txtInputBsbDivider;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdAddNewPayeeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's own layout parameters from XML are not resolved
    // against any container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdAddNewPayeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. With true, inflate would return parent
    // instead of the new layout, and bind would then cast the parent rather than the inflated
    // ConstraintLayout. The separate addView keeps the returned root equal to the inflated layout.
    View root = inflater.inflate(R.layout.fragment_dd_add_new_payee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdAddNewPayeeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the same order as the constructor parameters. id is overwritten before each
    // search, so a break from this block leaves it on the first missing view, and the views after
    // it are never searched.
    missingId: {
      id = R.id.alert_card_disclaimer;
      MacAlertCard alertCardDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (alertCardDisclaimer == null) {
        break missingId;
      }

      id = R.id.button_progress_bar;
      ProgressBar buttonProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (buttonProgressBar == null) {
        break missingId;
      }

      id = R.id.dd_progress_tracker;
      MacProgressTracker ddProgressTracker = ViewBindings.findChildViewById(rootView, id);
      if (ddProgressTracker == null) {
        break missingId;
      }

      id = R.id.error_state;
      MBErrorStatusView errorState = ViewBindings.findChildViewById(rootView, id);
      if (errorState == null) {
        break missingId;
      }

      id = R.id.payee_review_button;
      MaterialButton payeeReviewButton = ViewBindings.findChildViewById(rootView, id);
      if (payeeReviewButton == null) {
        break missingId;
      }

      id = R.id.payee_scroll_view;
      ScrollView payeeScrollView = ViewBindings.findChildViewById(rootView, id);
      if (payeeScrollView == null) {
        break missingId;
      }

      id = R.id.review_button_layout;
      FrameLayout reviewButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (reviewButtonLayout == null) {
        break missingId;
      }

      id = R.id.review_group;
      Group reviewGroup = ViewBindings.findChildViewById(rootView, id);
      if (reviewGroup == null) {
        break missingId;
      }

      id = R.id.text_input_account_name;
      TextInputRobotoEditText textInputAccountName = ViewBindings.findChildViewById(rootView, id);
      if (textInputAccountName == null) {
        break missingId;
      }

      id = R.id.text_input_account_number;
      TextInputRobotoEditText textInputAccountNumber = ViewBindings.findChildViewById(rootView, id);
      if (textInputAccountNumber == null) {
        break missingId;
      }

      id = R.id.text_input_bsb;
      TextInputRobotoEditText textInputBsb = ViewBindings.findChildViewById(rootView, id);
      if (textInputBsb == null) {
        break missingId;
      }

      id = R.id.top_bar;
      AppTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.txt_account_name_error;
      RobotoTextView txtAccountNameError = ViewBindings.findChildViewById(rootView, id);
      if (txtAccountNameError == null) {
        break missingId;
      }

      id = R.id.txt_account_number_error;
      RobotoTextView txtAccountNumberError = ViewBindings.findChildViewById(rootView, id);
      if (txtAccountNumberError == null) {
        break missingId;
      }

      id = R.id.txt_bsb_error;
      RobotoTextView txtBsbError = ViewBindings.findChildViewById(rootView, id);
      if (txtBsbError == null) {
        break missingId;
      }

      id = R.id.txt_input_account_name_divider;
      SmartDividerView txtInputAccountNameDivider = ViewBindings.findChildViewById(rootView, id);
      if (txtInputAccountNameDivider == null) {
        break missingId;
      }

      id = R.id.txt_input_account_number_divider;
      SmartDividerView txtInputAccountNumberDivider = ViewBindings.findChildViewById(rootView, id);
      if (txtInputAccountNumberDivider == null) {
        break missingId;
      }

      id = R.id.txt_input_bsb_divider;
      SmartDividerView txtInputBsbDivider = ViewBindings.findChildViewById(rootView, id);
      if (txtInputBsbDivider == null) {
        break missingId;
      }

      // Every local is non-null at this point, because each null check above breaks out before
      // reaching this constructor call.
      return new DdAddNewPayeeBinding((ConstraintLayout) rootView, alertCardDisclaimer,
          buttonProgressBar, ddProgressTracker, errorState, payeeReviewButton, payeeScrollView,
          reviewButtonLayout, reviewGroup, textInputAccountName, textInputAccountNumber,
          textInputBsb, topBar, txtAccountNameError, txtAccountNumberError, txtBsbError,
          txtInputAccountNameDivider, txtInputAccountNumberDivider, txtInputBsbDivider);
    }
    // For example, if txt_bsb_error is absent, the message names that id even when the dividers
    // after it are also absent, since the search stops at the first gap.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
