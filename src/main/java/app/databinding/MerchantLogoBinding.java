/*
 * Binds an already-inflated view tree whose RelativeLayout root contains a click-receiving View,
 * three MaterialCardViews, three ImageViews, a logo-initials text, an attachments RecyclerView,
 * and an included layout bound through TransactionItemsBinding. bind is the only way to create an
 * instance, so the tree must be built elsewhere first. bind looks up each child by ID in field
 * order and throws an exception naming the first one that is absent. The root itself is exposed as
 * contentLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import au.com.afg.R;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBindings;

public final class MerchantLogoBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as a plain View, so the layout may use any view class for it.
   */
  @NonNull
  public final View categoryClickReceiver;

  @NonNull
  public final MaterialCardView cvImgCategory;

  @NonNull
  public final MaterialCardView cvLogoInitials;

  @NonNull
  public final MaterialCardView cvMerchantLogo;

  @NonNull
  public final ImageView imgCategory;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final ImageView imgSelectionState;

  /**
   * Refers to the same object as rootView. bind fills it from the root itself rather than from a
   * child lookup.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView logoInitials;

  @NonNull
  public final RecyclerView recyclerViewAttachments;

  /**
   * This is the binding of an included layout rather than a view. Its inner views are reached
   * through it.
   */
  @NonNull
  public final TransactionItemsBinding transactionItemsLayout;

  private MerchantLogoBinding(@NonNull RelativeLayout rootView,
      @NonNull View categoryClickReceiver, @NonNull MaterialCardView cvImgCategory,
      @NonNull MaterialCardView cvLogoInitials, @NonNull MaterialCardView cvMerchantLogo,
      @NonNull ImageView imgCategory, @NonNull ImageView imgLogo,
      @NonNull ImageView imgSelectionState, @NonNull RelativeLayout contentLayout,
      @NonNull TextView logoInitials, @NonNull RecyclerView recyclerViewAttachments,
      @NonNull TransactionItemsBinding transactionItemsLayout) {
    this.rootView = rootView;
    this.categoryClickReceiver = categoryClickReceiver;
    this.cvImgCategory = cvImgCategory;
    this.cvLogoInitials = cvLogoInitials;
    this.cvMerchantLogo = cvMerchantLogo;
    this.imgCategory = imgCategory;
    this.imgLogo = imgLogo;
    this.imgSelectionState = imgSelectionState;
    this.contentLayout = contentLayout;
    this.logoInitials = logoInitials;
    this.recyclerViewAttachments = recyclerViewAttachments;
    this.transactionItemsLayout = transactionItemsLayout;
  }

  @NonNull
  public static MerchantLogoBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below.
    int id;
    // Eleven child lookups run inside this block. The root-derived contentLayout is the only field
    // set without a check.
    missingId: {
      id = R.id.category_click_receiver;
      View categoryClickReceiver = ViewBindings.findChildViewById(rootView, id);
      if (categoryClickReceiver == null) {
        break missingId;
      }

      id = R.id.cv_img_category;
      MaterialCardView cvImgCategory =
          (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (cvImgCategory == null) {
        break missingId;
      }

      id = R.id.cv_logo_initials;
      MaterialCardView cvLogoInitials =
          (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (cvLogoInitials == null) {
        break missingId;
      }

      id = R.id.cv_merchant_logo;
      MaterialCardView cvMerchantLogo =
          (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (cvMerchantLogo == null) {
        break missingId;
      }

      id = R.id.img_category;
      ImageView imgCategory = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgCategory == null) {
        break missingId;
      }

      id = R.id.img_logo;
      ImageView imgLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.img_selection_state;
      ImageView imgSelectionState = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgSelectionState == null) {
        break missingId;
      }

      // The lookups here search only below the root, so the root is taken directly with no ID
      // check. This cast throws a ClassCastException if the root is not a RelativeLayout.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.logo_initials;
      TextView logoInitials = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (logoInitials == null) {
        break missingId;
      }

      id = R.id.recycler_view_attachments;
      RecyclerView recyclerViewAttachments =
          (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewAttachments == null) {
        break missingId;
      }

      // The include's root is null-checked first, so its absence is reported as
      // transaction_items_layout. TransactionItemsBinding.bind then resolves the views inside it.
      id = R.id.transaction_items_layout;
      View transactionItemsLayout = ViewBindings.findChildViewById(rootView, id);
      if (transactionItemsLayout == null) {
        break missingId;
      }
      TransactionItemsBinding binding_transactionItemsLayout =
          TransactionItemsBinding.bind(transactionItemsLayout);

      // rootView and contentLayout receive the same object here.
      return new MerchantLogoBinding((RelativeLayout) rootView, categoryClickReceiver,
          cvImgCategory, cvLogoInitials, cvMerchantLogo, imgCategory, imgLogo, imgSelectionState,
          contentLayout, logoInitials, recyclerViewAttachments, binding_transactionItemsLayout);
    }
    // id still holds the ID of the lookup that broke out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
