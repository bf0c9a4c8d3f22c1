/*
 * Binds the layout_error_state_pending_approval layout, a ConstraintLayout holding a title, info
 * text, a state image, a primary button, an included progress bar and a details block with account
 * type, product name and expiry rows. inflate builds the tree and calls bind. bind resolves all
 * nineteen children in the same order as the fields, wraps the included progress subtree in
 * ProgressBarBinding and passes everything to the private constructor. The first child not found
 * ends the lookup and raises a NullPointerException naming its id, so no partially filled binding
 * is created.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBindings;

import au.com.afg.ntb.R;
import au.com.valrevan.view.robotto.RobotoButton;
import au.com.valrevan.view.robotto.RobotoTextView;

public final class PendingApprovalErrorBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RobotoButton btnPrimary;

  /**
   * A ConstraintLayout Group sets the visibility of the views it references, so changing this one
   * shows or hides those views as a single unit.
   */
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
  public final ImageView imgState;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final LinearLayout layoutButtons;

  /**
   * Nested binding for the included progress layout; its root is the view found under
   * R.id.layout_error_progress, and that layout's own children are reached through it.
   */
  @NonNull
  public final ProgressBarBinding layoutErrorProgress;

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

  @NonNull
  public final RobotoTextView txtTitle;

  /**
   * Private, so instances come only from bind, which has already confirmed that every argument was
   * found; the constructor just stores them.
   */
  private PendingApprovalErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull RobotoButton btnPrimary, @NonNull Group groupExpiry, @NonNull Group groupProductName,
      @NonNull ImageView imgAccountType, @NonNull ImageView imgExpiry,
      @NonNull ImageView imgProductName, @NonNull ImageView imgState, @NonNull ImageView infoIcon,
      @NonNull LinearLayout layoutButtons, @NonNull ProgressBarBinding layoutErrorProgress,
      @NonNull ConstraintLayout layoutPendingDetails, @NonNull RobotoTextView txtAccountType,
      @NonNull RobotoTextView txtAccountTypeLabel, @NonNull RobotoTextView txtExpiry,
      @NonNull RobotoTextView txtExpiryLabel, @NonNull RobotoTextView txtInfo,
      @NonNull RobotoTextView txtProductName, @NonNull RobotoTextView txtProductNameLabel,
      @NonNull RobotoTextView txtTitle) {
    this.rootView = rootView;
    this.btnPrimary = btnPrimary;
    this.groupExpiry = groupExpiry;
    this.groupProductName = groupProductName;
    this.imgAccountType = imgAccountType;
    this.imgExpiry = imgExpiry;
    this.imgProductName = imgProductName;
    this.imgState = imgState;
    this.infoIcon = infoIcon;
    this.layoutButtons = layoutButtons;
    this.layoutErrorProgress = layoutErrorProgress;
    this.layoutPendingDetails = layoutPendingDetails;
    this.txtAccountType = txtAccountType;
    this.txtAccountTypeLabel = txtAccountTypeLabel;
    this.txtExpiry = txtExpiry;
    this.txtExpiryLabel = txtExpiryLabel;
    this.txtInfo = txtInfo;
    this.txtProductName = txtProductName;
    this.txtProductNameLabel = txtProductNameLabel;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public static PendingApprovalErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so parent only contributes layout parameters. When
    // attachToParent is true the root is added explicitly, which needs a non-null parent, and bind
    // runs either way.
    View root = inflater.inflate(R.layout.layout_error_state_pending_approval, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PendingApprovalErrorBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are missing the one reported is the
      // earliest here; for example, if both btn_primary and txt_title are absent, the message
      // names btn_primary.
      id = R.id.btn_primary;
      RobotoButton btnPrimary = ViewBindings.findChildViewById(rootView, id);
      if (btnPrimary == null) {
        break missingId;
      }

      id = R.id.group_expiry;
      Group groupExpiry = ViewBindings.findChildViewById(rootView, id);
      if (groupExpiry == null) {
        break missingId;
      }

      id = R.id.group_product_name;
      Group groupProductName = ViewBindings.findChildViewById(rootView, id);
      if (groupProductName == null) {
        break missingId;
      }

      id = R.id.img_account_type;
      ImageView imgAccountType = ViewBindings.findChildViewById(rootView, id);
      if (imgAccountType == null) {
        break missingId;
      }

      id = R.id.img_expiry;
      ImageView imgExpiry = ViewBindings.findChildViewById(rootView, id);
      if (imgExpiry == null) {
        break missingId;
      }

      id = R.id.img_product_name;
      ImageView imgProductName = ViewBindings.findChildViewById(rootView, id);
      if (imgProductName == null) {
        break missingId;
      }

      id = R.id.img_state;
      ImageView imgState = ViewBindings.findChildViewById(rootView, id);
      if (imgState == null) {
        break missingId;
      }

      id = R.id.info_icon;
      ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.layout_buttons;
      LinearLayout layoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtons == null) {
        break missingId;
      }

      id = R.id.layout_error_progress;
      // Taken as a plain View since it roots an included layout. ProgressBarBinding.bind validates
      // that subtree and throws on its own failure, so an error there surfaces before any of the
      // text views below are checked.
      View layoutErrorProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutErrorProgress == null) {
        break missingId;
      }
      ProgressBarBinding bindingErrorProgress = ProgressBarBinding.bind(layoutErrorProgress);

      // The details block is a nested ConstraintLayout. The lookups below still start from
      // rootView, because findChildViewById searches every descendant of the root's children, not
      // only the direct children.
      id = R.id.layout_pending_details;
      ConstraintLayout layoutPendingDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutPendingDetails == null) {
        break missingId;
      }

      id = R.id.txt_account_type;
      RobotoTextView txtAccountType = ViewBindings.findChildViewById(rootView, id);
      if (txtAccountType == null) {
        break missingId;
      }

      id = R.id.txt_account_type_label;
      RobotoTextView txtAccountTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtAccountTypeLabel == null) {
        break missingId;
      }

      id = R.id.txt_expiry;
      RobotoTextView txtExpiry = ViewBindings.findChildViewById(rootView, id);
      if (txtExpiry == null) {
        break missingId;
      }

      id = R.id.txt_expiry_label;
      RobotoTextView txtExpiryLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtExpiryLabel == null) {
        break missingId;
      }

      id = R.id.txt_info;
      RobotoTextView txtInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtInfo == null) {
        break missingId;
      }

      id = R.id.txt_product_name;
      RobotoTextView txtProductName = ViewBindings.findChildViewById(rootView, id);
      if (txtProductName == null) {
        break missingId;
      }

      id = R.id.txt_product_name_label;
      RobotoTextView txtProductNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtProductNameLabel == null) {
        break missingId;
      }

      id = R.id.txt_title;
      RobotoTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout. layoutPendingDetails has
      // the same type but is a separate child, not the root.
      return new PendingApprovalErrorBinding((ConstraintLayout) rootView, btnPrimary, groupExpiry,
          groupProductName, imgAccountType, imgExpiry, imgProductName, imgState, infoIcon,
          layoutButtons, bindingErrorProgress, layoutPendingDetails, txtAccountType,
          txtAccountTypeLabel, txtExpiry, txtExpiryLabel, txtInfo, txtProductName,
          txtProductNameLabel, txtTitle);
    }
    // id still holds the last value assigned before the break, which is the missing one;
    // getResourceName turns it into the package:type/entry string appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
