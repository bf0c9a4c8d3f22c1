package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.afg.R;
import au.com.valrevan.SmartDividerView;
import au.com.valrevan.SmartTextInputLayout;
import au.com.valrevan.view.robotto.RobotoTextView;
import au.com.valrevan.view.styledtextview.TextInputRobotoEditText;
import au.com.valrevan.widget.MacAlertCard;

import com.google.android.material.switchmaterial.SwitchMaterial;

import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of the fragment_payee layout so callers can use them without null checks. Every
 * field is non-null because bind throws before construction if any view is absent; no partially
 * filled binding is ever returned.
 */
public final class PayeeBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MacAlertCard alertCardDisclaimer;

  @NonNull
  public final SmartTextInputLayout eftInputLayout;

  @NonNull
  public final TextInputRobotoEditText etAccountName;

  @NonNull
  public final SmartDividerView etAccountNameDivider;

  @NonNull
  public final TextInputRobotoEditText etAccountNumber;

  @NonNull
  public final SmartDividerView etAccountNumberDivider;

  @NonNull
  public final TextInputRobotoEditText etBsb;

  @NonNull
  public final SmartDividerView etBsbDivider;

  @NonNull
  public final TextInputRobotoEditText etEft;

  @NonNull
  public final SmartDividerView etEftDivider;

  @NonNull
  public final LinearLayout layoutPayee;

  @NonNull
  public final LinearLayout layoutSaveSwitch;

  @NonNull
  public final Space space;

  @NonNull
  public final SwitchMaterial switchSavePayee;

  @NonNull
  public final RobotoTextView txtAccountNameError;

  @NonNull
  public final RobotoTextView txtAccountNumberError;

  @NonNull
  public final RobotoTextView txtBsbError;

  @NonNull
  public final RobotoTextView txtEftError;

  private PayeeBinding(@NonNull ScrollView rootView, @NonNull MacAlertCard alertCardDisclaimer,
      @NonNull SmartTextInputLayout eftInputLayout, @NonNull TextInputRobotoEditText etAccountName,
      @NonNull SmartDividerView etAccountNameDivider,
      @NonNull TextInputRobotoEditText etAccountNumber,
      @NonNull SmartDividerView etAccountNumberDivider, @NonNull TextInputRobotoEditText etBsb,
      @NonNull SmartDividerView etBsbDivider, @NonNull TextInputRobotoEditText etEft,
      @NonNull SmartDividerView etEftDivider, @NonNull LinearLayout layoutPayee,
      @NonNull LinearLayout layoutSaveSwitch, @NonNull Space space,
      @NonNull SwitchMaterial switchSavePayee, @NonNull RobotoTextView txtAccountNameError,
      @NonNull RobotoTextView txtAccountNumberError, @NonNull RobotoTextView txtBsbError,
      @NonNull RobotoTextView txtEftError) {
    this.rootView = rootView;
    this.alertCardDisclaimer = alertCardDisclaimer;
    this.eftInputLayout = eftInputLayout;
    this.etAccountName = etAccountName;
    this.etAccountNameDivider = etAccountNameDivider;
    this.etAccountNumber = etAccountNumber;
    this.etAccountNumberDivider = etAccountNumberDivider;
    this.etBsb = etBsb;
    this.etBsbDivider = etBsbDivider;
    this.etEft = etEft;
    this.etEftDivider = etEftDivider;
    this.layoutPayee = layoutPayee;
    this.layoutSaveSwitch = layoutSaveSwitch;
    this.space = space;
    this.switchSavePayee = switchSavePayee;
    this.txtAccountNameError = txtAccountNameError;
    this.txtAccountNumberError = txtAccountNumberError;
    this.txtBsbError = txtBsbError;
    this.txtEftError = txtEftError;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates R.layout.fragment_payee and binds it. This class has only this three-argument form,
   * so callers always state the parent and whether to attach.
   */
  @NonNull
  public static PayeeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated with attachToRoot false so that the returned view is the layout's own
    // root. With true, LayoutInflater would return the parent, and bind would cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_payee, parent, false);
    // Attaching is done by hand after inflation. A true flag therefore requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the ScrollView root of fragment_payee. A root of another type fails the cast
   * in the return statement with ClassCastException, but only after all eighteen child lookups
   * succeed.
   */
  @NonNull
  public static PayeeBinding bind(@NonNull View rootView) {
    int id;
    // Leaves the block with the id of the first required view that is missing.
    missingId: {
      // Lookups run in field order. When several views are missing, only the first one in this
      // order is named in the exception. A view found under an id but of another type fails its
      // cast with ClassCastException instead.
      id = R.ViewIds.alert_card_disclaimer;
      MacAlertCard alertCardDisclaimer = (MacAlertCard) ViewBindings.findChildViewById(rootView, id);
      if (alertCardDisclaimer == null) {
        break missingId;
      }

      id = R.ViewIds.eft_input_layout;
      SmartTextInputLayout eftInputLayout = (SmartTextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (eftInputLayout == null) {
        break missingId;
      }

      id = R.ViewIds.et_account_name;
      TextInputRobotoEditText etAccountName = (TextInputRobotoEditText) ViewBindings.findChildViewById(rootView, id);
      if (etAccountName == null) {
        break missingId;
      }

      id = R.ViewIds.et_account_name_divider;
      SmartDividerView etAccountNameDivider = (SmartDividerView) ViewBindings.findChildViewById(rootView, id);
      if (etAccountNameDivider == null) {
        break missingId;
      }

      id = R.ViewIds.et_account_number;
      TextInputRobotoEditText etAccountNumber = (TextInputRobotoEditText) ViewBindings.findChildViewById(rootView, id);
      if (etAccountNumber == null) {
        break missingId;
      }

      id = R.ViewIds.et_account_number_divider;
      SmartDividerView etAccountNumberDivider = (SmartDividerView) ViewBindings.findChildViewById(rootView, id);
      if (etAccountNumberDivider == null) {
        break missingId;
      }

      id = R.ViewIds.et_bsb;
      TextInputRobotoEditText etBsb = (TextInputRobotoEditText) ViewBindings.findChildViewById(rootView, id);
      if (etBsb == null) {
        break missingId;
      }

      id = R.ViewIds.et_bsb_divider;
      SmartDividerView etBsbDivider = (SmartDividerView) ViewBindings.findChildViewById(rootView, id);
      if (etBsbDivider == null) {
        break missingId;
      }

      id = R.ViewIds.et_eft;
      TextInputRobotoEditText etEft = (TextInputRobotoEditText) ViewBindings.findChildViewById(rootView, id);
      if (etEft == null) {
        break missingId;
      }

      id = R.ViewIds.et_eft_divider;
      SmartDividerView etEftDivider = (SmartDividerView) ViewBindings.findChildViewById(rootView, id);
      if (etEftDivider == null) {
        break missingId;
      }

      id = R.ViewIds.layout_payee;
      LinearLayout layoutPayee = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutPayee == null) {
        break missingId;
      }

      id = R.ViewIds.layout_save_switch;
      LinearLayout layoutSaveSwitch = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutSaveSwitch == null) {
        break missingId;
      }

      id = R.ViewIds.space;
      Space space = (Space) ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.ViewIds.switch_save_payee;
      SwitchMaterial switchSavePayee = (SwitchMaterial) ViewBindings.findChildViewById(rootView, id);
      if (switchSavePayee == null) {
        break missingId;
      }

      id = R.ViewIds.txt_account_name_error;
      RobotoTextView txtAccountNameError = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtAccountNameError == null) {
        break missingId;
      }

      id = R.ViewIds.txt_account_number_error;
      RobotoTextView txtAccountNumberError = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtAccountNumberError == null) {
        break missingId;
      }

      id = R.ViewIds.txt_bsb_error;
      RobotoTextView txtBsbError = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtBsbError == null) {
        break missingId;
      }

      id = R.ViewIds.txt_eft_error;
      RobotoTextView txtEftError = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtEftError == null) {
        break missingId;
      }

      // The root cast happens only here, after every child was found, so a missing child is
      // reported before a wrong root type.
      return new PayeeBinding((ScrollView) rootView, alertCardDisclaimer, eftInputLayout,
          etAccountName, etAccountNameDivider, etAccountNumber, etAccountNumberDivider, etBsb,
          etBsbDivider, etEft, etEftDivider, layoutPayee, layoutSaveSwitch, space, switchSavePayee,
          txtAccountNameError, txtAccountNumberError, txtBsbError, txtEftError);
    }
    // Turns the failing id into its resource name for the message. An id unknown to the resources
    // makes this throw Resources.NotFoundException instead of the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
