package offers.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import au.com.afg.offers.R;
import au.com.valrevan.view.robotto.RobotoTextView;
import androidx.viewbinding.ViewBindings;

/**
 * Holds fourteen required views of the pending-details layout, rooted at a ConstraintLayout. There
 * is no getRoot, so rootView is read only inside this class.
 */
public final class PendingDetailsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group groupExpiry;

  @NonNull
  public final Group groupProductName;

  @NonNull
  public final ImageView imgAccountType;

  @NonNull
  public final ImageView imgExpiry;

  @NonNull
  public final ImageView imgProductName;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final ConstraintLayout layoutPendingDetails;

  @NonNull
  public final RobotoTextView txtAccountType;

  @NonNull
  public final RobotoTextView txtAccountTypeLabel;

  @NonNull
  public final RobotoTextView txtExpiry;

  @NonNull
  public final RobotoTextView txtExpiryLabel;

  @NonNull
  public final RobotoTextView txtInfo;

  @NonNull
  public final RobotoTextView txtProductName;

  @NonNull
  public final RobotoTextView txtProductNameLabel;

  private PendingDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupExpiry,
      @NonNull Group groupProductName, @NonNull ImageView imgAccountType,
      @NonNull ImageView imgExpiry, @NonNull ImageView imgProductName,
      @NonNull ImageView infoIcon, @NonNull ConstraintLayout layoutPendingDetails,
      @NonNull RobotoTextView txtAccountType, @NonNull RobotoTextView txtAccountTypeLabel,
      @NonNull RobotoTextView txtExpiry, @NonNull RobotoTextView txtExpiryLabel,
      @NonNull RobotoTextView txtInfo, @NonNull RobotoTextView txtProductName,
      @NonNull RobotoTextView txtProductNameLabel) {
    this.rootView = rootView;
    this.groupExpiry = groupExpiry;
    this.groupProductName = groupProductName;
    this.imgAccountType = imgAccountType;
    this.imgExpiry = imgExpiry;
    this.imgProductName = imgProductName;
    this.infoIcon = infoIcon;
    this.layoutPendingDetails = layoutPendingDetails;
    this.txtAccountType = txtAccountType;
    this.txtAccountTypeLabel = txtAccountTypeLabel;
    this.txtExpiry = txtExpiry;
    this.txtExpiryLabel = txtExpiryLabel;
    this.txtInfo = txtInfo;
    this.txtProductName = txtProductName;
    this.txtProductNameLabel = txtProductNameLabel;
  }

  /**
   * Every field must resolve. A single absent view fails the whole bind with a
   * NullPointerException naming it, and no partly filled binding is ever returned.
   */
  @NonNull
  public static PendingDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Checks run in field order, Groups first. When several views are missing, only the first in
    // this order appears in the message.
    missingId: {
      // A Group is required like any other view. Its absence fails the bind even when the views it
      // controls are all present.
      id = R.IdResources.group_expiry;
      Group groupExpiry = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupExpiry == null) {
        break missingId;
      }

      id = R.IdResources.group_product_name;
      Group groupProductName = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupProductName == null) {
        break missingId;
      }

      id = R.IdResources.img_account_type;
      ImageView imgAccountType = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgAccountType == null) {
        break missingId;
      }

      id = R.IdResources.img_expiry;
      ImageView imgExpiry = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgExpiry == null) {
        break missingId;
      }

      id = R.IdResources.img_product_name;
      ImageView imgProductName = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgProductName == null) {
        break missingId;
      }

      id = R.IdResources.info_icon;
      ImageView infoIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.IdResources.layout_pending_details;
      ConstraintLayout layoutPendingDetails = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutPendingDetails == null) {
        break missingId;
      }

      id = R.IdResources.txt_account_type;
      RobotoTextView txtAccountType = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtAccountType == null) {
        break missingId;
      }

      id = R.IdResources.txt_account_type_label;
      RobotoTextView txtAccountTypeLabel = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtAccountTypeLabel == null) {
        break missingId;
      }

      id = R.IdResources.txt_expiry;
      RobotoTextView txtExpiry = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtExpiry == null) {
        break missingId;
      }

      id = R.IdResources.txt_expiry_label;
      RobotoTextView txtExpiryLabel = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtExpiryLabel == null) {
        break missingId;
      }

      id = R.IdResources.txt_info;
      RobotoTextView txtInfo = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtInfo == null) {
        break missingId;
      }

      id = R.IdResources.txt_product_name;
      RobotoTextView txtProductName = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtProductName == null) {
        break missingId;
      }

      id = R.IdResources.txt_product_name_label;
      RobotoTextView txtProductNameLabel = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtProductNameLabel == null) {
        break missingId;
      }

      // The argument order must match the constructor exactly. Neighbouring parameters share types
      // (three ImageViews, seven RobotoTextViews), so a swap would still compile and bind the
      // wrong views.
      return new PendingDetailsBinding((ConstraintLayout) rootView, groupExpiry, groupProductName,
          imgAccountType, imgExpiry, imgProductName, infoIcon, layoutPendingDetails,
          txtAccountType, txtAccountTypeLabel, txtExpiry, txtExpiryLabel, txtInfo, txtProductName,
          txtProductNameLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
