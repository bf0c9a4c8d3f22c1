package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;

import au.com.afg.R;
import au.com.valrevan.view.robotto.RobotoTextView;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBindings;

/**
 * Binds the views of a category pill. There is no inflate method, so callers inflate the layout
 * themselves and pass its root to bind. All eleven children are required.
 */
public final class CategoryPillBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cvImgCategory;

  @NonNull
  public final MaterialCardView cvLogoInitials;

  @NonNull
  public final MaterialCardView cvMerchantLogo;

  @NonNull
  public final Flow flowPills;

  @NonNull
  public final ImageView imgCategory;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final TextView logoInitials;

  @NonNull
  public final ConstraintLayout pilContainer;

  @NonNull
  public final RobotoTextView txtAccountInfo;

  @NonNull
  public final RobotoTextView txtAmount;

  @NonNull
  public final RobotoTextView txtCategory;

  private CategoryPillBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cvImgCategory, @NonNull MaterialCardView cvLogoInitials,
      @NonNull MaterialCardView cvMerchantLogo, @NonNull Flow flowPills,
      @NonNull ImageView imgCategory, @NonNull ImageView imgLogo, @NonNull TextView logoInitials,
      @NonNull ConstraintLayout pilContainer, @NonNull RobotoTextView txtAccountInfo,
      @NonNull RobotoTextView txtAmount, @NonNull RobotoTextView txtCategory) {
    this.rootView = rootView;
    this.cvImgCategory = cvImgCategory;
    this.cvLogoInitials = cvLogoInitials;
    this.cvMerchantLogo = cvMerchantLogo;
    this.flowPills = flowPills;
    this.imgCategory = imgCategory;
    this.imgLogo = imgLogo;
    this.logoInitials = logoInitials;
    this.pilContainer = pilContainer;
    this.txtAccountInfo = txtAccountInfo;
    this.txtAmount = txtAmount;
    this.txtCategory = txtCategory;
  }

  @NonNull
  public static CategoryPillBinding bind(@NonNull View rootView) {
    int id;
    // Leaves the block with the id of the first required view that is missing.
    missingId: {
      // Lookups run in field order, and the first missing id is the one reported. A view of the
      // wrong type fails its cast with ClassCastException.
      id = R.ViewIds.cv_img_category;
      MaterialCardView cvImgCategory = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (cvImgCategory == null) {
        break missingId;
      }

      id = R.ViewIds.cv_logo_initials;
      MaterialCardView cvLogoInitials = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (cvLogoInitials == null) {
        break missingId;
      }

      id = R.ViewIds.cv_merchant_logo;
      MaterialCardView cvMerchantLogo = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (cvMerchantLogo == null) {
        break missingId;
      }

      // flowPills is a Flow helper looked up by id like the other children. It is still required,
      // so removing it from the layout makes bind throw.
      id = R.ViewIds.flow_pills;
      Flow flowPills = (Flow) ViewBindings.findChildViewById(rootView, id);
      if (flowPills == null) {
        break missingId;
      }

      id = R.ViewIds.img_category;
      ImageView imgCategory = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgCategory == null) {
        break missingId;
      }

      id = R.ViewIds.img_logo;
      ImageView imgLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.ViewIds.logo_initials;
      TextView logoInitials = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (logoInitials == null) {
        break missingId;
      }

      id = R.ViewIds.pil_container;
      ConstraintLayout pilContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (pilContainer == null) {
        break missingId;
      }

      id = R.ViewIds.txt_account_info;
      RobotoTextView txtAccountInfo = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtAccountInfo == null) {
        break missingId;
      }

      id = R.ViewIds.txt_amount;
      RobotoTextView txtAmount = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtAmount == null) {
        break missingId;
      }

      id = R.ViewIds.txt_category;
      RobotoTextView txtCategory = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtCategory == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every child was found.
      return new CategoryPillBinding((ConstraintLayout) rootView, cvImgCategory, cvLogoInitials,
          cvMerchantLogo, flowPills, imgCategory, imgLogo, logoInitials, pilContainer,
          txtAccountInfo, txtAmount, txtCategory);
    }
    // Resolves the failing id to its resource name. An id unknown to the resources throws
    // Resources.NotFoundException instead of the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
