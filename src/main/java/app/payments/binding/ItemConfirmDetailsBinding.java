/*
 * Wraps a view tree inflated from the item_confirm_details layout, keeping a typed, final
 * reference to each of its thirty-three named children beside the LinearLayout root. Callers
 * either call inflate, which creates the tree and hands it to bind, or call bind directly on a
 * tree they already hold. bind looks up each child by resource id in a fixed order and calls the
 * private constructor only when all of them are found, so every public field of a built instance
 * is non-null. An instance keeps no other state and never reassigns its references after
 * construction.
 */
package app.payments.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import au.com.afg.payments.R;
import au.com.valrevan.view.robotto.RobotoTextView;
import au.com.valrevan.widget.PayeeFloatingActionButton;

import androidx.viewbinding.ViewBindings;

public final class ItemConfirmDetailsBinding {
  /**
   * Private and exposed only through getRoot; bind fills it by casting the view it receives to
   * LinearLayout.
   */
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so bind stores whatever view carries this id without a cast, whatever its
   * class.
   */
  public final View dividerAdditionalDetails;

  public final RobotoTextView fromAccountTitle;

  public final ImageView iconAdditionalInfo;

  public final ImageView iconDate;

  public final ImageView iconFromAccount;

  public final ImageView iconToAccount;

  public final ImageView imgPayId;

  public final LinearLayout layoutAdditionalDetails;

  public final LinearLayout layoutEft;

  /**
   * layoutPayee and layoutToAccount are RelativeLayouts while layoutAdditionalDetails and
   * layoutEft are LinearLayouts; bind casts each found child to exactly the class declared here.
   */
  public final RelativeLayout layoutPayee;

  public final RelativeLayout layoutToAccount;

  /**
   * bind casts the child found under payee_floating_action_button to this custom button class, so
   * a layout with another class at that id fails with ClassCastException.
   */
  public final PayeeFloatingActionButton payeeFloatingActionButton;

  public final RobotoTextView toAccountTitle;

  public final RobotoTextView txtAmount;

  public final RobotoTextView txtDescription;

  public final RobotoTextView txtEft;

  /**
   * Each of the five txtError fields is a separate RobotoTextView bound under its own id; this
   * class sets no text or visibility on any of them.
   */
  public final RobotoTextView txtErrorAmount;

  public final RobotoTextView txtErrorFromAccount;

  public final RobotoTextView txtErrorToAccount;

  public final RobotoTextView txtErrorToPayee;

  public final RobotoTextView txtErrorWhen;

  /**
   * The from and to sides each get their own balance, name and number views, all bound
   * independently, so one side's views can be present while the other's are missing.
   */
  public final RobotoTextView txtFromAccountAvailableBalance;

  public final RobotoTextView txtFromAccountName;

  public final RobotoTextView txtFromAccountNumber;

  public final RobotoTextView txtPayeeName;

  public final RobotoTextView txtPayeeNumber;

  public final RobotoTextView txtPayeeTitle;

  public final RobotoTextView txtToAccountAvailableBalance;

  public final RobotoTextView txtToAccountName;

  public final RobotoTextView txtToAccountNumber;

  public final RobotoTextView txtType;

  public final RobotoTextView txtWhen;

  public final RobotoTextView whenTitle;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; arguments arrive
   * in field order and are stored without further checks.
   */
  private ItemConfirmDetailsBinding(LinearLayout rootView, View dividerAdditionalDetails,
      RobotoTextView fromAccountTitle, ImageView iconAdditionalInfo, ImageView iconDate,
      ImageView iconFromAccount, ImageView iconToAccount, ImageView imgPayId,
      LinearLayout layoutAdditionalDetails, LinearLayout layoutEft, RelativeLayout layoutPayee,
      RelativeLayout layoutToAccount, PayeeFloatingActionButton payeeFloatingActionButton,
      RobotoTextView toAccountTitle, RobotoTextView txtAmount, RobotoTextView txtDescription,
      RobotoTextView txtEft, RobotoTextView txtErrorAmount, RobotoTextView txtErrorFromAccount,
      RobotoTextView txtErrorToAccount, RobotoTextView txtErrorToPayee,
      RobotoTextView txtErrorWhen, RobotoTextView txtFromAccountAvailableBalance,
      RobotoTextView txtFromAccountName, RobotoTextView txtFromAccountNumber,
      RobotoTextView txtPayeeName, RobotoTextView txtPayeeNumber, RobotoTextView txtPayeeTitle,
      RobotoTextView txtToAccountAvailableBalance, RobotoTextView txtToAccountName,
      RobotoTextView txtToAccountNumber, RobotoTextView txtType, RobotoTextView txtWhen,
      RobotoTextView whenTitle) {
    this.rootView = rootView;
    this.dividerAdditionalDetails = dividerAdditionalDetails;
    this.fromAccountTitle = fromAccountTitle;
    this.iconAdditionalInfo = iconAdditionalInfo;
    this.iconDate = iconDate;
    this.iconFromAccount = iconFromAccount;
    this.iconToAccount = iconToAccount;
    this.imgPayId = imgPayId;
    this.layoutAdditionalDetails = layoutAdditionalDetails;
    this.layoutEft = layoutEft;
    this.layoutPayee = layoutPayee;
    this.layoutToAccount = layoutToAccount;
    this.payeeFloatingActionButton = payeeFloatingActionButton;
    this.toAccountTitle = toAccountTitle;
    this.txtAmount = txtAmount;
    this.txtDescription = txtDescription;
    this.txtEft = txtEft;
    this.txtErrorAmount = txtErrorAmount;
    this.txtErrorFromAccount = txtErrorFromAccount;
    this.txtErrorToAccount = txtErrorToAccount;
    this.txtErrorToPayee = txtErrorToPayee;
    this.txtErrorWhen = txtErrorWhen;
    this.txtFromAccountAvailableBalance = txtFromAccountAvailableBalance;
    this.txtFromAccountName = txtFromAccountName;
    this.txtFromAccountNumber = txtFromAccountNumber;
    this.txtPayeeName = txtPayeeName;
    this.txtPayeeNumber = txtPayeeNumber;
    this.txtPayeeTitle = txtPayeeTitle;
    this.txtToAccountAvailableBalance = txtToAccountAvailableBalance;
    this.txtToAccountName = txtToAccountName;
    this.txtToAccountNumber = txtToAccountNumber;
    this.txtType = txtType;
    this.txtWhen = txtWhen;
    this.whenTitle = whenTitle;
  }

  /**
   * Returns the same view that was passed to bind, which is the view a caller must add to a
   * hierarchy when inflate was called with attachToParent false.
   */
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemConfirmDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build layout params from parent
    // without adding the view, so the returned view is always the layout's own root rather than
    // parent, which is what bind needs.
    View root = inflater.inflate(R.layout.item_confirm_details, parent, false);
    if (attachToParent) {
      // Attaches only on request; with attachToParent false the caller must add getRoot() itself.
      parent.addView(root);
    }
    // All child lookups and the root cast happen in bind, so a layout that does not match fails
    // here, after any addView above has already run.
    return bind(root);
  }

  /**
   * Works on a tree from any source; lookups go through ViewBindings.findChildViewById, which
   * searches below rootView rather than matching rootView itself and returns null when rootView is
   * not a ViewGroup, so such a view fails on the first id.
   */
  public static ItemConfirmDetailsBinding bind(View rootView) {
    // Looks up every required child; the id of the first missing one is reported.
    int id;
    // Labeled block: a failed lookup breaks out past the return and lands on the throw, with id
    // still holding the id that was just tried.
    missingId: {
      // The order of these lookups decides which id the error names; for example, if both
      // txt_amount and txt_when were missing, every lookup up to to_account_title succeeds, id
      // becomes R.id.txt_amount, the break fires there and only txt_amount is reported.
      id = R.id.divider_additional_details;
      // No cast here because the matching field is a plain View.
      View dividerAdditionalDetails = ViewBindings.findChildViewById(rootView, id);
      if (dividerAdditionalDetails == null) {
        break missingId;
      }

      id = R.id.from_account_title;
      // Each cast assumes the layout declares this class for the id; a view of a different class
      // gives ClassCastException instead of the missing-view error.
      RobotoTextView fromAccountTitle = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (fromAccountTitle == null) {
        break missingId;
      }

      id = R.id.icon_additional_info;
      ImageView iconAdditionalInfo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconAdditionalInfo == null) {
        break missingId;
      }

      id = R.id.icon_date;
      ImageView iconDate = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconDate == null) {
        break missingId;
      }

      id = R.id.icon_from_account;
      ImageView iconFromAccount = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconFromAccount == null) {
        break missingId;
      }

      id = R.id.icon_to_account;
      ImageView iconToAccount = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconToAccount == null) {
        break missingId;
      }

      id = R.id.img_pay_id;
      ImageView imgPayId = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgPayId == null) {
        break missingId;
      }

      id = R.id.layout_additional_details;
      LinearLayout layoutAdditionalDetails = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutAdditionalDetails == null) {
        break missingId;
      }

      id = R.id.layout_eft;
      LinearLayout layoutEft = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutEft == null) {
        break missingId;
      }

      id = R.id.layout_payee;
      RelativeLayout layoutPayee = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutPayee == null) {
        break missingId;
      }

      id = R.id.layout_to_account;
      RelativeLayout layoutToAccount = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutToAccount == null) {
        break missingId;
      }

      id = R.id.payee_floating_action_button;
      PayeeFloatingActionButton payeeFloatingActionButton = (PayeeFloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (payeeFloatingActionButton == null) {
        break missingId;
      }

      id = R.id.to_account_title;
      RobotoTextView toAccountTitle = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (toAccountTitle == null) {
        break missingId;
      }

      id = R.id.txt_amount;
      RobotoTextView txtAmount = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtAmount == null) {
        break missingId;
      }

      id = R.id.txt_description;
      RobotoTextView txtDescription = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txt_eft;
      RobotoTextView txtEft = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtEft == null) {
        break missingId;
      }

      id = R.id.txt_error_amount;
      RobotoTextView txtErrorAmount = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtErrorAmount == null) {
        break missingId;
      }

      id = R.id.txt_error_from_account;
      RobotoTextView txtErrorFromAccount = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtErrorFromAccount == null) {
        break missingId;
      }

      id = R.id.txt_error_to_account;
      RobotoTextView txtErrorToAccount = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtErrorToAccount == null) {
        break missingId;
      }

      id = R.id.txt_error_to_payee;
      RobotoTextView txtErrorToPayee = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtErrorToPayee == null) {
        break missingId;
      }

      id = R.id.txt_error_when;
      RobotoTextView txtErrorWhen = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtErrorWhen == null) {
        break missingId;
      }

      id = R.id.txt_from_account_available_balance;
      RobotoTextView txtFromAccountAvailableBalance = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtFromAccountAvailableBalance == null) {
        break missingId;
      }

      id = R.id.txt_from_account_name;
      RobotoTextView txtFromAccountName = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtFromAccountName == null) {
        break missingId;
      }

      id = R.id.txt_from_account_number;
      RobotoTextView txtFromAccountNumber = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtFromAccountNumber == null) {
        break missingId;
      }

      id = R.id.txt_payee_name;
      RobotoTextView txtPayeeName = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtPayeeName == null) {
        break missingId;
      }

      id = R.id.txt_payee_number;
      RobotoTextView txtPayeeNumber = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtPayeeNumber == null) {
        break missingId;
      }

      id = R.id.txt_payee_title;
      RobotoTextView txtPayeeTitle = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtPayeeTitle == null) {
        break missingId;
      }

      id = R.id.txt_to_account_available_balance;
      RobotoTextView txtToAccountAvailableBalance = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtToAccountAvailableBalance == null) {
        break missingId;
      }

      id = R.id.txt_to_account_name;
      RobotoTextView txtToAccountName = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtToAccountName == null) {
        break missingId;
      }

      id = R.id.txt_to_account_number;
      RobotoTextView txtToAccountNumber = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtToAccountNumber == null) {
        break missingId;
      }

      id = R.id.txt_type;
      RobotoTextView txtType = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtType == null) {
        break missingId;
      }

      id = R.id.txt_when;
      RobotoTextView txtWhen = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtWhen == null) {
        break missingId;
      }

      id = R.id.when_title;
      RobotoTextView whenTitle = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (whenTitle == null) {
        break missingId;
      }

      // Reached only when all thirty-three lookups returned non-null; the cast of rootView throws
      // ClassCastException if the layout's root is not a LinearLayout.
      return new ItemConfirmDetailsBinding((LinearLayout) rootView, dividerAdditionalDetails,
          fromAccountTitle, iconAdditionalInfo, iconDate, iconFromAccount, iconToAccount, imgPayId,
          layoutAdditionalDetails, layoutEft, layoutPayee, layoutToAccount,
          payeeFloatingActionButton, toAccountTitle, txtAmount, txtDescription, txtEft,
          txtErrorAmount, txtErrorFromAccount, txtErrorToAccount, txtErrorToPayee, txtErrorWhen,
          txtFromAccountAvailableBalance, txtFromAccountName, txtFromAccountNumber, txtPayeeName,
          txtPayeeNumber, txtPayeeTitle, txtToAccountAvailableBalance, txtToAccountName,
          txtToAccountNumber, txtType, txtWhen, whenTitle);
    }
    // id here is the one whose lookup failed; getResourceName turns it into the package:type/entry
    // form, so the message shows a name instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so neither bind nor inflate needs a throws clause, and
    // any caller that does not catch it stops at the first missing child.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
