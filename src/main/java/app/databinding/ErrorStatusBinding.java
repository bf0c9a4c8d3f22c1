/*
 * Binds the fragment_bpay layout, whose root is a ScrollView, to twelve required children: an
 * alert card, three text inputs, two dividers, two LinearLayout containers, a Space, a switch and
 * two error labels. inflate builds the tree and calls bind. bind looks up each id in a fixed
 * order, throws at the first one missing, and otherwise builds a binding whose fields are final.
 * getRoot returns the ScrollView.
 */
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
import au.com.valrevan.view.robotto.RobotoTextView;
import au.com.valrevan.view.styledtextview.TextInputRobotoEditText;
import au.com.valrevan.widget.MacAlertCard;

import com.google.android.material.switchmaterial.SwitchMaterial;

import androidx.viewbinding.ViewBindings;

public final class ErrorStatusBinding {
  /**
   * This is the same object that was passed to bind, cast to ScrollView last.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MacAlertCard alertCardDisclaimer;

  @NonNull
  public final TextInputRobotoEditText etBillerCode;

  /**
   * The dividers are bound separately from their inputs: et_biller_code_divider sits under
   * et_biller_code, and et_crn_divider under et_crn. Each pair is looked up one after the other.
   */
  @NonNull
  public final SmartDividerView etBillerCodeDivider;

  @NonNull
  public final TextInputRobotoEditText etCrn;

  @NonNull
  public final SmartDividerView etCrnDivider;

  @NonNull
  public final TextInputRobotoEditText etPayeeNickname;

  @NonNull
  public final LinearLayout layoutBpay;

  @NonNull
  public final LinearLayout layoutSaveSwitch;

  /**
   * The Space is bound like any other child, so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final SwitchMaterial switchSavePayee;

  /**
   * This is paired with txtCrnError. Both are RobotoTextView and are looked up last, in that
   * order.
   */
  @NonNull
  public final RobotoTextView txtBillerCodeError;

  @NonNull
  public final RobotoTextView txtCrnError;

  /**
   * Several parameters share a type: three TextInputRobotoEditText, two SmartDividerView, two
   * LinearLayout and two RobotoTextView. This order must match the call at the end of bind. A swap
   * within a type compiles silently and binds fields to the wrong views.
   */
  private ErrorStatusBinding(@NonNull ScrollView rootView,
      @NonNull MacAlertCard alertCardDisclaimer, @NonNull TextInputRobotoEditText etBillerCode,
      @NonNull SmartDividerView etBillerCodeDivider, @NonNull TextInputRobotoEditText etCrn,
      @NonNull SmartDividerView etCrnDivider, @NonNull TextInputRobotoEditText etPayeeNickname,
      @NonNull LinearLayout layoutBpay, @NonNull LinearLayout layoutSaveSwitch,
      @NonNull Space space, @NonNull SwitchMaterial switchSavePayee,
      @NonNull RobotoTextView txtBillerCodeError, @NonNull RobotoTextView txtCrnError) {
    this.rootView = rootView;
    this.alertCardDisclaimer = alertCardDisclaimer;
    this.etBillerCode = etBillerCode;
    this.etBillerCodeDivider = etBillerCodeDivider;
    this.etCrn = etCrn;
    this.etCrnDivider = etCrnDivider;
    this.etPayeeNickname = etPayeeNickname;
    this.layoutBpay = layoutBpay;
    this.layoutSaveSwitch = layoutSaveSwitch;
    this.space = space;
    this.switchSavePayee = switchSavePayee;
    this.txtBillerCodeError = txtBillerCodeError;
    this.txtCrnError = txtCrnError;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToRoot false so that parent only supplies layout parameters,
    // then attached by hand if asked. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_bpay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorStatusBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // Twelve lookups run in order. For example, if et_crn and switch_save_payee are both absent,
    // the three earlier lookups succeed, the et_crn lookup breaks out, and the message names
    // et_crn.
    missingId: {
      id = R.id.alert_card_disclaimer;
      // A view with this id but of another class throws ClassCastException here, not the
      // missing-view error.
      MacAlertCard alertCardDisclaimer = (MacAlertCard) ViewBindings.findChildViewById(rootView, id);
      if (alertCardDisclaimer == null) {
        break missingId;
      }

      id = R.id.et_biller_code;
      TextInputRobotoEditText etBillerCode = (TextInputRobotoEditText) ViewBindings.findChildViewById(rootView, id);
      if (etBillerCode == null) {
        break missingId;
      }

      id = R.id.et_biller_code_divider;
      SmartDividerView etBillerCodeDivider = (SmartDividerView) ViewBindings.findChildViewById(rootView, id);
      if (etBillerCodeDivider == null) {
        break missingId;
      }

      id = R.id.et_crn;
      TextInputRobotoEditText etCrn = (TextInputRobotoEditText) ViewBindings.findChildViewById(rootView, id);
      if (etCrn == null) {
        break missingId;
      }

      id = R.id.et_crn_divider;
      SmartDividerView etCrnDivider = (SmartDividerView) ViewBindings.findChildViewById(rootView, id);
      if (etCrnDivider == null) {
        break missingId;
      }

      id = R.id.et_payee_nickname;
      TextInputRobotoEditText etPayeeNickname = (TextInputRobotoEditText) ViewBindings.findChildViewById(rootView, id);
      if (etPayeeNickname == null) {
        break missingId;
      }

      id = R.id.layout_bpay;
      LinearLayout layoutBpay = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutBpay == null) {
        break missingId;
      }

      id = R.id.layout_save_switch;
      LinearLayout layoutSaveSwitch = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutSaveSwitch == null) {
        break missingId;
      }

      // A view with this id that is not a Space fails the cast with ClassCastException.
      id = R.id.space;
      Space space = (Space) ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.switch_save_payee;
      SwitchMaterial switchSavePayee = (SwitchMaterial) ViewBindings.findChildViewById(rootView, id);
      if (switchSavePayee == null) {
        break missingId;
      }

      id = R.id.txt_biller_code_error;
      RobotoTextView txtBillerCodeError = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtBillerCodeError == null) {
        break missingId;
      }

      id = R.id.txt_crn_error;
      RobotoTextView txtCrnError = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtCrnError == null) {
        break missingId;
      }

      // The root is cast to ScrollView only after all twelve children are found. The arguments
      // follow the constructor order.
      return new ErrorStatusBinding((ScrollView) rootView, alertCardDisclaimer, etBillerCode,
          etBillerCodeDivider, etCrn, etCrnDivider, etPayeeNickname, layoutBpay, layoutSaveSwitch,
          space, switchSavePayee, txtBillerCodeError, txtCrnError);
    }
    // getResourceName gives the package:id/entry form of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
