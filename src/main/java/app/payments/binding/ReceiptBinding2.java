/*
 * Wraps the item_payment_receipt layout, a LinearLayout root with 20 required descendants, in
 * public typed fields. inflate builds the layout with parent supplying layout params, attaches it
 * only when asked, and passes the root to bind. bind resolves the ids in field order and either
 * returns an instance whose fields are all non-null or throws on the first id with no view, named
 * by its resource name. Instances hold only these references and no other state.
 */
package app.payments.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import au.com.afg.payments.R;
import au.com.valrevan.view.robotto.RobotoTextView;

public final class ReceiptBinding2 {
  /**
   * Exactly the view given to bind, cast to LinearLayout; getRoot returns it unchanged.
   */
  private final LinearLayout root;

  public final CardView cardInstallAuthenticator;

  public final CardView cardInstallCta;

  public final CardView cardPaymentAlert;

  public final ImageView imgPaymentStatus;

  /**
   * Bound as a ScrollView, unlike the two LinearLayout fields below; the view under layout_auth_ic
   * must be that type or a subclass, or bind fails the cast.
   */
  public final ScrollView layoutAuthIc;

  public final LinearLayout layoutLongDescription;

  public final LinearLayout layoutReceipt;

  /**
   * txt_amount is bound here as a RobotoTextView, while EnterDetailsBinding2 expects an
   * AmountEditText under the same id name; each binding searches only under its own root.
   */
  public final RobotoTextView txtAmount;

  public final RobotoTextView txtDescription;

  public final RobotoTextView txtEft;

  public final RobotoTextView txtEndToEndId;

  public final RobotoTextView txtFrom;

  public final RobotoTextView txtInstallAuthDescription;

  public final RobotoTextView txtInstallAuthTitle;

  public final RobotoTextView txtLongDescription;

  public final RobotoTextView txtPaymentAlert;

  public final RobotoTextView txtPaymentType;

  public final RobotoTextView txtReceiptNumber;

  public final RobotoTextView txtTo;

  public final RobotoTextView txtWhen;

  /**
   * Private, so bind is the only source of instances and every argument has passed its null check.
   */
  private ReceiptBinding2(
      LinearLayout root,
      CardView cardInstallAuthenticator,
      CardView cardInstallCta,
      CardView cardPaymentAlert,
      ImageView imgPaymentStatus,
      ScrollView layoutAuthIc,
      LinearLayout layoutLongDescription,
      LinearLayout layoutReceipt,
      RobotoTextView txtAmount,
      RobotoTextView txtDescription,
      RobotoTextView txtEft,
      RobotoTextView txtEndToEndId,
      RobotoTextView txtFrom,
      RobotoTextView txtInstallAuthDescription,
      RobotoTextView txtInstallAuthTitle,
      RobotoTextView txtLongDescription,
      RobotoTextView txtPaymentAlert,
      RobotoTextView txtPaymentType,
      RobotoTextView txtReceiptNumber,
      RobotoTextView txtTo,
      RobotoTextView txtWhen) {
    this.root = root;
    this.cardInstallAuthenticator = cardInstallAuthenticator;
    this.cardInstallCta = cardInstallCta;
    this.cardPaymentAlert = cardPaymentAlert;
    this.imgPaymentStatus = imgPaymentStatus;
    this.layoutAuthIc = layoutAuthIc;
    this.layoutLongDescription = layoutLongDescription;
    this.layoutReceipt = layoutReceipt;
    this.txtAmount = txtAmount;
    this.txtDescription = txtDescription;
    this.txtEft = txtEft;
    this.txtEndToEndId = txtEndToEndId;
    this.txtFrom = txtFrom;
    this.txtInstallAuthDescription = txtInstallAuthDescription;
    this.txtInstallAuthTitle = txtInstallAuthTitle;
    this.txtLongDescription = txtLongDescription;
    this.txtPaymentAlert = txtPaymentAlert;
    this.txtPaymentType = txtPaymentType;
    this.txtReceiptNumber = txtReceiptNumber;
    this.txtTo = txtTo;
    this.txtWhen = txtWhen;
  }

  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Inflates with parent for layout params but without attaching, then adds the root only when
   * attachToParent is true; a true flag with a null parent fails at addView before bind runs.
   */
  public static ReceiptBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_payment_receipt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs 20 lookups in fixed order and stops at the first miss. For example, with txt_when absent,
   * 19 lookups succeed, the last sets id to R.id.txt_when and breaks, and the thrown message
   * carries that id's resource name.
   */
  public static ReceiptBinding2 bind(View rootView) {
    int id;
    // id is declared before the labelled block so its value outlives the break; each new lookup
    // must assign id first, or a miss is reported under the preceding view's id.
    missingId: {
      id = R.id.card_install_authenticator;
      // findChildViewById adapts its return type to the assignment, so a view under this id that
      // is not a CardView throws ClassCastException here rather than the missing-view error; every
      // lookup below behaves the same.
      CardView cardInstallAuthenticator = ViewBindings.findChildViewById(rootView, id);
      if (cardInstallAuthenticator == null) {
        break missingId;
      }

      id = R.id.card_install_cta;
      CardView cardInstallCta = ViewBindings.findChildViewById(rootView, id);
      if (cardInstallCta == null) {
        break missingId;
      }

      id = R.id.card_payment_alert;
      CardView cardPaymentAlert = ViewBindings.findChildViewById(rootView, id);
      if (cardPaymentAlert == null) {
        break missingId;
      }

      id = R.id.img_payment_status;
      ImageView imgPaymentStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgPaymentStatus == null) {
        break missingId;
      }

      id = R.id.layout_auth_ic;
      ScrollView layoutAuthIc = ViewBindings.findChildViewById(rootView, id);
      if (layoutAuthIc == null) {
        break missingId;
      }

      id = R.id.layout_long_description;
      LinearLayout layoutLongDescription = ViewBindings.findChildViewById(rootView, id);
      if (layoutLongDescription == null) {
        break missingId;
      }

      id = R.id.layout_receipt;
      LinearLayout layoutReceipt = ViewBindings.findChildViewById(rootView, id);
      if (layoutReceipt == null) {
        break missingId;
      }

      id = R.id.txt_amount;
      RobotoTextView txtAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtAmount == null) {
        break missingId;
      }

      id = R.id.txt_description;
      RobotoTextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txt_eft;
      RobotoTextView txtEft = ViewBindings.findChildViewById(rootView, id);
      if (txtEft == null) {
        break missingId;
      }

      id = R.id.txt_end_to_end_id;
      RobotoTextView txtEndToEndId = ViewBindings.findChildViewById(rootView, id);
      if (txtEndToEndId == null) {
        break missingId;
      }

      id = R.id.txt_from;
      RobotoTextView txtFrom = ViewBindings.findChildViewById(rootView, id);
      if (txtFrom == null) {
        break missingId;
      }

      id = R.id.txt_install_auth_description;
      RobotoTextView txtInstallAuthDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtInstallAuthDescription == null) {
        break missingId;
      }

      id = R.id.txt_install_auth_title;
      RobotoTextView txtInstallAuthTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtInstallAuthTitle == null) {
        break missingId;
      }

      id = R.id.txt_long_description;
      RobotoTextView txtLongDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtLongDescription == null) {
        break missingId;
      }

      id = R.id.txt_payment_alert;
      RobotoTextView txtPaymentAlert = ViewBindings.findChildViewById(rootView, id);
      if (txtPaymentAlert == null) {
        break missingId;
      }

      id = R.id.txt_payment_type;
      RobotoTextView txtPaymentType = ViewBindings.findChildViewById(rootView, id);
      if (txtPaymentType == null) {
        break missingId;
      }

      id = R.id.txt_receipt_number;
      RobotoTextView txtReceiptNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtReceiptNumber == null) {
        break missingId;
      }

      id = R.id.txt_to;
      RobotoTextView txtTo = ViewBindings.findChildViewById(rootView, id);
      if (txtTo == null) {
        break missingId;
      }

      id = R.id.txt_when;
      RobotoTextView txtWhen = ViewBindings.findChildViewById(rootView, id);
      if (txtWhen == null) {
        break missingId;
      }

      // Thirteen of these arguments are RobotoTextView and three are CardView, so swapping two
      // compiles and silently binds the wrong views; keep this order equal to the constructor's
      // parameters.
      return new ReceiptBinding2((LinearLayout) rootView, cardInstallAuthenticator, cardInstallCta,
          cardPaymentAlert, imgPaymentStatus, layoutAuthIc, layoutLongDescription, layoutReceipt,
          txtAmount, txtDescription, txtEft, txtEndToEndId, txtFrom, txtInstallAuthDescription,
          txtInstallAuthTitle, txtLongDescription, txtPaymentAlert, txtPaymentType,
          txtReceiptNumber, txtTo, txtWhen);
    }
    // Reached only by a break; getResourceName turns the numeric id into its resource name so the
    // message points at the missing view, raised as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
