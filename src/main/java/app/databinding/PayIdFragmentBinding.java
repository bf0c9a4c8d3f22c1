/*
 * Binds the fragment_pay_id layout, whose root is a ScrollView, to seventeen typed child
 * references. inflate builds the tree from the resource, optionally adds it to the given parent,
 * and passes the root to bind. bind looks up each child by id in a fixed order and either
 * constructs the binding with all of them or throws, naming the first id it could not find.
 * Callers therefore hold either a complete binding, with every field non-null, or no binding at
 * all.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public final class PayIdFragmentBinding {
  /**
   * The ScrollView root, handed out only through getRoot; the seventeen public fields below are
   * the descendants that bind found under it.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MacAlertCard alertCardDisclaimer;

  @NonNull
  public final TextInputRobotoEditText payIdInput;

  @NonNull
  public final SmartDividerView payIdDivider;

  @NonNull
  public final ImageView contactsIcon;

  @NonNull
  public final ImageView warningIcon;

  @NonNull
  public final LinearLayout payIdLayout;

  @NonNull
  public final LinearLayout payIdDetailsLayout;

  @NonNull
  public final LinearLayout saveSwitchLayout;

  @NonNull
  public final LinearLayout warningLayout;

  @NonNull
  public final Space spacer;

  @NonNull
  public final SwitchMaterial saveSwitch;

  @NonNull
  public final RobotoTextView payIdError;

  @NonNull
  public final RobotoTextView payIdHint;

  @NonNull
  public final RobotoTextView payIdName;

  @NonNull
  public final RobotoTextView payIdType;

  @NonNull
  public final RobotoTextView payIdWarning;

  @NonNull
  public final SmartTextInputLayout smartInput;

  /**
   * Private, so every instance comes from bind, which passes the arguments in this order. Adding
   * or removing a view means changing the field, this parameter list, the lookup and the return in
   * bind together.
   */
  private PayIdFragmentBinding(@NonNull ScrollView rootView,
      @NonNull MacAlertCard alertCardDisclaimer, @NonNull TextInputRobotoEditText payIdInput,
      @NonNull SmartDividerView payIdDivider, @NonNull ImageView contactsIcon,
      @NonNull ImageView warningIcon, @NonNull LinearLayout payIdLayout,
      @NonNull LinearLayout payIdDetailsLayout, @NonNull LinearLayout saveSwitchLayout,
      @NonNull LinearLayout warningLayout, @NonNull Space spacer, @NonNull SwitchMaterial saveSwitch,
      @NonNull RobotoTextView payIdError, @NonNull RobotoTextView payIdHint,
      @NonNull RobotoTextView payIdName, @NonNull RobotoTextView payIdType,
      @NonNull RobotoTextView payIdWarning, @NonNull SmartTextInputLayout smartInput) {
    this.rootView = rootView;
    this.alertCardDisclaimer = alertCardDisclaimer;
    this.payIdInput = payIdInput;
    this.payIdDivider = payIdDivider;
    this.contactsIcon = contactsIcon;
    this.warningIcon = warningIcon;
    this.payIdLayout = payIdLayout;
    this.payIdDetailsLayout = payIdDetailsLayout;
    this.saveSwitchLayout = saveSwitchLayout;
    this.warningLayout = warningLayout;
    this.spacer = spacer;
    this.saveSwitch = saveSwitch;
    this.payIdError = payIdError;
    this.payIdHint = payIdHint;
    this.payIdName = payIdName;
    this.payIdType = payIdType;
    this.payIdWarning = payIdWarning;
    this.smartInput = smartInput;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PayIdFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and passes parent only so the root gets matching layout params.
    // Attaching afterwards keeps the returned root equal to the layout's ScrollView rather than
    // the parent, which is what bind needs for its cast.
    View root = inflater.inflate(R.layout.fragment_pay_id, parent, false);
    // If attachToParent is true and parent is null, this fails with NullPointerException before
    // any lookup runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayIdFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks past the return to the error path, with id still set to the id being
    // searched. Because the lookups run in order from top to bottom, only the first absent view is
    // named even if others are missing too.
    missingId: {
      id = R.id.alert_card_disclaimer;
      MacAlertCard alertCardDisclaimer = (MacAlertCard) ViewBindings.findChildViewById(rootView, id);
      if (alertCardDisclaimer == null) {
        break missingId;
      }

      id = R.id.et_pay_id;
      // The cast assumes the view under et_pay_id is a TextInputRobotoEditText; any other class
      // throws ClassCastException rather than the missing-view error.
      TextInputRobotoEditText payIdInput = (TextInputRobotoEditText) ViewBindings.findChildViewById(rootView, id);
      if (payIdInput == null) {
        break missingId;
      }

      id = R.id.et_pay_id_divider;
      SmartDividerView payIdDivider = (SmartDividerView) ViewBindings.findChildViewById(rootView, id);
      if (payIdDivider == null) {
        break missingId;
      }

      id = R.id.img_contacts;
      ImageView contactsIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (contactsIcon == null) {
        break missingId;
      }

      id = R.id.img_warning;
      ImageView warningIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (warningIcon == null) {
        break missingId;
      }

      id = R.id.layout_pay_id;
      LinearLayout payIdLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (payIdLayout == null) {
        break missingId;
      }

      id = R.id.layout_pay_id_details;
      LinearLayout payIdDetailsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (payIdDetailsLayout == null) {
        break missingId;
      }

      id = R.id.layout_save_switch;
      LinearLayout saveSwitchLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (saveSwitchLayout == null) {
        break missingId;
      }

      id = R.id.layout_warning;
      LinearLayout warningLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (warningLayout == null) {
        break missingId;
      }

      // Even this Space is required: if it is absent, bind aborts exactly as it would for a
      // content view.
      id = R.id.space;
      Space spacer = (Space) ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.switch_save_payee;
      SwitchMaterial saveSwitch = (SwitchMaterial) ViewBindings.findChildViewById(rootView, id);
      if (saveSwitch == null) {
        break missingId;
      }

      id = R.id.txt_pay_id_error;
      RobotoTextView payIdError = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (payIdError == null) {
        break missingId;
      }

      id = R.id.txt_pay_id_hint;
      RobotoTextView payIdHint = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (payIdHint == null) {
        break missingId;
      }

      id = R.id.txt_pay_id_name;
      RobotoTextView payIdName = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (payIdName == null) {
        break missingId;
      }

      id = R.id.txt_pay_id_type;
      RobotoTextView payIdType = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (payIdType == null) {
        break missingId;
      }

      id = R.id.txt_pay_id_warning;
      RobotoTextView payIdWarning = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (payIdWarning == null) {
        break missingId;
      }

      // This is the last lookup. If it alone fails, the thrown message names this id.
      id = R.id.txt_smart_input;
      SmartTextInputLayout smartInput = (SmartTextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (smartInput == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Five are RobotoTextView, four
      // LinearLayout and two ImageView, so swapping two of the same type would still compile but
      // bind the wrong views to the wrong fields.
      return new PayIdFragmentBinding((ScrollView) rootView, alertCardDisclaimer, payIdInput,
          payIdDivider, contactsIcon, warningIcon, payIdLayout, payIdDetailsLayout,
          saveSwitchLayout, warningLayout, spacer, saveSwitch, payIdError, payIdHint, payIdName,
          payIdType, payIdWarning, smartInput);
    }
    // Converts the failed numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
