/*
 * Wraps the item_enter_details layout, a LinearLayout root with 32 required descendants, in one
 * object of public typed fields. inflate builds the layout with parent supplying layout params,
 * adds it only on request, and hands the root to bind. bind resolves each id in a fixed order and
 * either returns a fully populated instance or throws on the first id with no matching view,
 * naming that resource. Since the constructor is private and bind null-checks every lookup, each
 * field of any instance is non-null, and the object holds nothing beyond these references.
 */
package app.payments.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji.widget.EmojiAppCompatEditText;
import androidx.viewbinding.ViewBindings;

import au.com.afg.payments.R;
import au.com.valrevan.SmartTextInputLayout;
import au.com.valrevan.telrario.keyvalue.ImpactRowKeyValueView;
import au.com.valrevan.view.robotto.RobotoTextView;
import au.com.valrevan.widget.AmountEditText;
import au.com.valrevan.widget.MacAlertCard;

public final class EnterDetailsBinding2 {
  /**
   * The very view passed to bind, cast to LinearLayout and returned unchanged by getRoot.
   */
  private final LinearLayout root;

  public final MacAlertCard alertDailyLimit;

  public final LinearLayout attachmentViews;

  public final CardView btnDownloadAuthenticator;

  /**
   * category1 to category3, categoryIcon1 to categoryIcon3 and categoryPrediction1 to
   * categoryPrediction3 are nine independent lookups; bind only requires each id to exist
   * somewhere under the root and does not check how they nest.
   */
  public final RobotoTextView category1;

  public final RobotoTextView category2;

  public final RobotoTextView category3;

  public final ImageView categoryIcon1;

  public final ImageView categoryIcon2;

  public final ImageView categoryIcon3;

  public final ConstraintLayout categoryPrediction1;

  public final ConstraintLayout categoryPrediction2;

  public final ConstraintLayout categoryPrediction3;

  public final HorizontalScrollView categoryPredictionsContainer;

  public final EmojiAppCompatEditText editTextDescription;

  /**
   * Looked up by its own id, separately from editTextDescription; bind does not check that one
   * contains the other.
   */
  public final SmartTextInputLayout editTextDescriptionLayout;

  /**
   * internalTransferViews, taxRelatedViews and attachmentViews are LinearLayouts bound next to the
   * switches and texts that share their name prefixes; bind ties none of them together.
   */
  public final LinearLayout internalTransferViews;

  public final ImpactRowKeyValueView rowKeyValueCategory;

  public final ImpactRowKeyValueView rowKeyValueEndToEndId;

  public final ImpactRowKeyValueView rowKeyValueNotes;

  public final ImpactRowKeyValueView rowKeyValueWhen;

  public final Switch switchInternalTransfer;

  public final Switch switchTax;

  public final LinearLayout taxRelatedViews;

  /**
   * The same id name txt_amount is bound as a RobotoTextView in ReceiptBinding2; each lookup
   * searches only under its own root view, so the two never meet.
   */
  public final AmountEditText txtAmount;

  public final RobotoTextView txtAttachments;

  public final RobotoTextView txtAttachmentsInfo;

  public final RobotoTextView txtAvailableFunds;

  /**
   * txt_error is also bound by TryAgainBinding, there as a RobotoTextView found under a different
   * root.
   */
  public final RobotoTextView txtError;

  public final RobotoTextView txtErrorWhen;

  public final RobotoTextView txtGetAuthenticator;

  public final RobotoTextView txtInternalTransfer;

  public final RobotoTextView txtTax;

  /**
   * Private, so bind is the only way to get an instance and every argument reaching it has passed
   * a null check.
   */
  private EnterDetailsBinding2(
      LinearLayout root,
      MacAlertCard alertDailyLimit,
      LinearLayout attachmentViews,
      CardView btnDownloadAuthenticator,
      RobotoTextView category1,
      RobotoTextView category2,
      RobotoTextView category3,
      ImageView categoryIcon1,
      ImageView categoryIcon2,
      ImageView categoryIcon3,
      ConstraintLayout categoryPrediction1,
      ConstraintLayout categoryPrediction2,
      ConstraintLayout categoryPrediction3,
      HorizontalScrollView categoryPredictionsContainer,
      EmojiAppCompatEditText editTextDescription,
      SmartTextInputLayout editTextDescriptionLayout,
      LinearLayout internalTransferViews,
      ImpactRowKeyValueView rowKeyValueCategory,
      ImpactRowKeyValueView rowKeyValueEndToEndId,
      ImpactRowKeyValueView rowKeyValueNotes,
      ImpactRowKeyValueView rowKeyValueWhen,
      Switch switchInternalTransfer,
      Switch switchTax,
      LinearLayout taxRelatedViews,
      AmountEditText txtAmount,
      RobotoTextView txtAttachments,
      RobotoTextView txtAttachmentsInfo,
      RobotoTextView txtAvailableFunds,
      RobotoTextView txtError,
      RobotoTextView txtErrorWhen,
      RobotoTextView txtGetAuthenticator,
      RobotoTextView txtInternalTransfer,
      RobotoTextView txtTax) {
    this.root = root;
    this.alertDailyLimit = alertDailyLimit;
    this.attachmentViews = attachmentViews;
    this.btnDownloadAuthenticator = btnDownloadAuthenticator;
    this.category1 = category1;
    this.category2 = category2;
    this.category3 = category3;
    this.categoryIcon1 = categoryIcon1;
    this.categoryIcon2 = categoryIcon2;
    this.categoryIcon3 = categoryIcon3;
    this.categoryPrediction1 = categoryPrediction1;
    this.categoryPrediction2 = categoryPrediction2;
    this.categoryPrediction3 = categoryPrediction3;
    this.categoryPredictionsContainer = categoryPredictionsContainer;
    this.editTextDescription = editTextDescription;
    this.editTextDescriptionLayout = editTextDescriptionLayout;
    this.internalTransferViews = internalTransferViews;
    this.rowKeyValueCategory = rowKeyValueCategory;
    this.rowKeyValueEndToEndId = rowKeyValueEndToEndId;
    this.rowKeyValueNotes = rowKeyValueNotes;
    this.rowKeyValueWhen = rowKeyValueWhen;
    this.switchInternalTransfer = switchInternalTransfer;
    this.switchTax = switchTax;
    this.taxRelatedViews = taxRelatedViews;
    this.txtAmount = txtAmount;
    this.txtAttachments = txtAttachments;
    this.txtAttachmentsInfo = txtAttachmentsInfo;
    this.txtAvailableFunds = txtAvailableFunds;
    this.txtError = txtError;
    this.txtErrorWhen = txtErrorWhen;
    this.txtGetAuthenticator = txtGetAuthenticator;
    this.txtInternalTransfer = txtInternalTransfer;
    this.txtTax = txtTax;
  }

  /**
   * Returns the LinearLayout itself, which is what a caller adds to a container when inflate was
   * called with attachToParent false.
   */
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Inflating with parent but false lets the inflater take layout params from parent without
   * attaching; the view is added only when attachToParent is true, and a true flag with a null
   * parent fails at addView. bind then runs on the root either way.
   */
  public static EnterDetailsBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_enter_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and stop at the first miss. For example, if txt_error is absent the
   * first 27 lookups succeed, the 28th sets id to R.id.txt_error and breaks, the last four are
   * never tried, and the thrown message ends with that id's resource name.
   */
  public static EnterDetailsBinding2 bind(View rootView) {
    int id;
    // id lives outside the labelled block so its last value survives the break; any lookup added
    // here must set id before searching, or a miss would be reported under the previous view's
    // name.
    missingId: {
      id = R.id.alert_daily_limit;
      // findChildViewById returns whatever view type the assignment asks for, so a view under this
      // id that is not a MacAlertCard throws ClassCastException at this assignment instead of
      // taking the missing-view path; the same holds for every lookup below.
      MacAlertCard alertDailyLimit = ViewBindings.findChildViewById(rootView, id);
      if (alertDailyLimit == null) {
        break missingId;
      }

      id = R.id.attachment_views;
      LinearLayout attachmentViews = ViewBindings.findChildViewById(rootView, id);
      if (attachmentViews == null) {
        break missingId;
      }

      id = R.id.btn_download_authenticator;
      CardView btnDownloadAuthenticator = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloadAuthenticator == null) {
        break missingId;
      }

      id = R.id.category1;
      RobotoTextView category1 = ViewBindings.findChildViewById(rootView, id);
      if (category1 == null) {
        break missingId;
      }

      id = R.id.category2;
      RobotoTextView category2 = ViewBindings.findChildViewById(rootView, id);
      if (category2 == null) {
        break missingId;
      }

      id = R.id.category3;
      RobotoTextView category3 = ViewBindings.findChildViewById(rootView, id);
      if (category3 == null) {
        break missingId;
      }

      id = R.id.categoryIcon1;
      ImageView categoryIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (categoryIcon1 == null) {
        break missingId;
      }

      id = R.id.categoryIcon2;
      ImageView categoryIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (categoryIcon2 == null) {
        break missingId;
      }

      id = R.id.categoryIcon3;
      ImageView categoryIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (categoryIcon3 == null) {
        break missingId;
      }

      id = R.id.categoryPrediction1;
      ConstraintLayout categoryPrediction1 = ViewBindings.findChildViewById(rootView, id);
      if (categoryPrediction1 == null) {
        break missingId;
      }

      id = R.id.categoryPrediction2;
      ConstraintLayout categoryPrediction2 = ViewBindings.findChildViewById(rootView, id);
      if (categoryPrediction2 == null) {
        break missingId;
      }

      id = R.id.categoryPrediction3;
      ConstraintLayout categoryPrediction3 = ViewBindings.findChildViewById(rootView, id);
      if (categoryPrediction3 == null) {
        break missingId;
      }

      id = R.id.categoryPredictionsContainer;
      HorizontalScrollView categoryPredictionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (categoryPredictionsContainer == null) {
        break missingId;
      }

      id = R.id.edit_text_description;
      EmojiAppCompatEditText editTextDescription = ViewBindings.findChildViewById(rootView, id);
      if (editTextDescription == null) {
        break missingId;
      }

      id = R.id.edit_text_description_layout;
      // Together with the EmojiAppCompatEditText above, the view here must be this exact class or
      // a subclass; a plain text input layout or edit text under these ids fails the cast.
      SmartTextInputLayout editTextDescriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (editTextDescriptionLayout == null) {
        break missingId;
      }

      id = R.id.internal_transfer_views;
      LinearLayout internalTransferViews = ViewBindings.findChildViewById(rootView, id);
      if (internalTransferViews == null) {
        break missingId;
      }

      id = R.id.rowKeyValueCategory;
      ImpactRowKeyValueView rowKeyValueCategory = ViewBindings.findChildViewById(rootView, id);
      if (rowKeyValueCategory == null) {
        break missingId;
      }

      id = R.id.rowKeyValueEndToEndId;
      ImpactRowKeyValueView rowKeyValueEndToEndId = ViewBindings.findChildViewById(rootView, id);
      if (rowKeyValueEndToEndId == null) {
        break missingId;
      }

      id = R.id.rowKeyValueNotes;
      ImpactRowKeyValueView rowKeyValueNotes = ViewBindings.findChildViewById(rootView, id);
      if (rowKeyValueNotes == null) {
        break missingId;
      }

      id = R.id.rowKeyValueWhen;
      ImpactRowKeyValueView rowKeyValueWhen = ViewBindings.findChildViewById(rootView, id);
      if (rowKeyValueWhen == null) {
        break missingId;
      }

      id = R.id.switch_internal_transfer;
      // The field type is the framework Switch, so a layout that puts a different switch class
      // under this id fails the cast described above.
      Switch switchInternalTransfer = ViewBindings.findChildViewById(rootView, id);
      if (switchInternalTransfer == null) {
        break missingId;
      }

      id = R.id.switch_tax;
      Switch switchTax = ViewBindings.findChildViewById(rootView, id);
      if (switchTax == null) {
        break missingId;
      }

      id = R.id.tax_related_views;
      LinearLayout taxRelatedViews = ViewBindings.findChildViewById(rootView, id);
      if (taxRelatedViews == null) {
        break missingId;
      }

      id = R.id.txt_amount;
      // AmountEditText is required here; a plain text view under txt_amount fails the cast even
      // though ReceiptBinding2 accepts one for the same id name.
      AmountEditText txtAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtAmount == null) {
        break missingId;
      }

      id = R.id.txt_attachments;
      RobotoTextView txtAttachments = ViewBindings.findChildViewById(rootView, id);
      if (txtAttachments == null) {
        break missingId;
      }

      id = R.id.txt_attachments_info;
      RobotoTextView txtAttachmentsInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtAttachmentsInfo == null) {
        break missingId;
      }

      id = R.id.txt_available_funds;
      RobotoTextView txtAvailableFunds = ViewBindings.findChildViewById(rootView, id);
      if (txtAvailableFunds == null) {
        break missingId;
      }

      id = R.id.txt_error;
      RobotoTextView txtError = ViewBindings.findChildViewById(rootView, id);
      if (txtError == null) {
        break missingId;
      }

      id = R.id.txt_error_when;
      RobotoTextView txtErrorWhen = ViewBindings.findChildViewById(rootView, id);
      if (txtErrorWhen == null) {
        break missingId;
      }

      id = R.id.txt_get_authenticator;
      RobotoTextView txtGetAuthenticator = ViewBindings.findChildViewById(rootView, id);
      if (txtGetAuthenticator == null) {
        break missingId;
      }

      id = R.id.txt_internal_transfer;
      RobotoTextView txtInternalTransfer = ViewBindings.findChildViewById(rootView, id);
      if (txtInternalTransfer == null) {
        break missingId;
      }

      id = R.id.txt_tax;
      RobotoTextView txtTax = ViewBindings.findChildViewById(rootView, id);
      if (txtTax == null) {
        break missingId;
      }

      // Many arguments share a type, 11 of them RobotoTextView, so swapping two in this list still
      // compiles and binds each field to the wrong view; keep the order identical to the
      // constructor's parameters.
      return new EnterDetailsBinding2((LinearLayout) rootView, alertDailyLimit, attachmentViews,
          btnDownloadAuthenticator, category1, category2, category3, categoryIcon1, categoryIcon2,
          categoryIcon3, categoryPrediction1, categoryPrediction2, categoryPrediction3,
          categoryPredictionsContainer, editTextDescription, editTextDescriptionLayout,
          internalTransferViews, rowKeyValueCategory, rowKeyValueEndToEndId, rowKeyValueNotes,
          rowKeyValueWhen, switchInternalTransfer, switchTax, taxRelatedViews, txtAmount,
          txtAttachments, txtAttachmentsInfo, txtAvailableFunds, txtError, txtErrorWhen,
          txtGetAuthenticator, txtInternalTransfer, txtTax);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name so the message names the view, and the failure is raised as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
