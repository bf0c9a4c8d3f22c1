package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import au.com.afg.R;
import au.com.valrevan.view.robotto.RobotoTextView;
import au.com.valrevan.widget.CardImageView;
import au.com.valrevan.widget.ColorFilterImageView;
import androidx.viewbinding.ViewBindings;

/**
 * Holds typed references to the views of view_account_grouping_account_item, resolved once in
 * bind. Every field of a built instance is non-null, because a missing view stops construction.
 */
public final class AccountGroupingAccountItemBinding {
  /**
   * Same object as rootLayout, since bind passes the cast root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierLeftMargin;

  @NonNull
  public final View cardArrowBottom;

  @NonNull
  public final View cardArrowCorner;

  @NonNull
  public final View cardArrowTop;

  @NonNull
  public final View cardContainerMask;

  @NonNull
  public final Group cardGroup;

  @NonNull
  public final CardView cardWrapperView;

  @NonNull
  public final ColorFilterImageView accountVisibilityImage;

  @NonNull
  public final ColorFilterImageView cardVisibilityImage;

  @NonNull
  public final AppCompatImageView debitCardInactiveImage;

  @NonNull
  public final ColorFilterImageView debitCardLockedImage;

  @NonNull
  public final ColorFilterImageView debitCardStatusBgImage;

  @NonNull
  public final ConstraintLayout debitCardStatusContainer;

  @NonNull
  public final CardImageView debitCardImage;

  @NonNull
  public final Space lastItemSpace;

  @NonNull
  public final View overlayDebitCardImage;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout productNameContainer;

  @NonNull
  public final View productNameEditLine;

  @NonNull
  public final View rootContainerMask;

  @NonNull
  public final ConstraintLayout secondContainer;

  @NonNull
  public final ConstraintLayout transactionCardContainer;

  @NonNull
  public final RobotoTextView accountNumberBalanceText;

  @NonNull
  public final RobotoTextView debitCardText;

  @NonNull
  public final RobotoTextView productNameText;

  /**
   * Only bind calls this, and only after every lookup came back non-null, so no argument is
   * checked here.
   */
  private AccountGroupingAccountItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierLeftMargin, @NonNull View cardArrowBottom,
      @NonNull View cardArrowCorner, @NonNull View cardArrowTop, @NonNull View cardContainerMask,
      @NonNull Group cardGroup, @NonNull CardView cardWrapperView,
      @NonNull ColorFilterImageView accountVisibilityImage,
      @NonNull ColorFilterImageView cardVisibilityImage,
      @NonNull AppCompatImageView debitCardInactiveImage,
      @NonNull ColorFilterImageView debitCardLockedImage,
      @NonNull ColorFilterImageView debitCardStatusBgImage,
      @NonNull ConstraintLayout debitCardStatusContainer, @NonNull CardImageView debitCardImage,
      @NonNull Space lastItemSpace, @NonNull View overlayDebitCardImage,
      @NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout productNameContainer,
      @NonNull View productNameEditLine, @NonNull View rootContainerMask,
      @NonNull ConstraintLayout secondContainer,
      @NonNull ConstraintLayout transactionCardContainer,
      @NonNull RobotoTextView accountNumberBalanceText, @NonNull RobotoTextView debitCardText,
      @NonNull RobotoTextView productNameText) {
    this.rootView = rootView;
    this.barrierLeftMargin = barrierLeftMargin;
    this.cardArrowBottom = cardArrowBottom;
    this.cardArrowCorner = cardArrowCorner;
    this.cardArrowTop = cardArrowTop;
    this.cardContainerMask = cardContainerMask;
    this.cardGroup = cardGroup;
    this.cardWrapperView = cardWrapperView;
    this.accountVisibilityImage = accountVisibilityImage;
    this.cardVisibilityImage = cardVisibilityImage;
    this.debitCardInactiveImage = debitCardInactiveImage;
    this.debitCardLockedImage = debitCardLockedImage;
    this.debitCardStatusBgImage = debitCardStatusBgImage;
    this.debitCardStatusContainer = debitCardStatusContainer;
    this.debitCardImage = debitCardImage;
    this.lastItemSpace = lastItemSpace;
    this.overlayDebitCardImage = overlayDebitCardImage;
    this.rootLayout = rootLayout;
    this.productNameContainer = productNameContainer;
    this.productNameEditLine = productNameEditLine;
    this.rootContainerMask = rootContainerMask;
    this.secondContainer = secondContainer;
    this.transactionCardContainer = transactionCardContainer;
    this.accountNumberBalanceText = accountNumberBalanceText;
    this.debitCardText = debitCardText;
    this.productNameText = productNameText;
  }

  /**
   * Inflates without attaching, then adds the root by hand when asked. Passing parent still lets
   * the inflater build layout params from it.
   */
  @NonNull
  public static AccountGroupingAccountItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_account_grouping_account_item, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every listed view is required. The first lookup that gives null ends the search and throws
   * NullPointerException naming that resource. A view found under the right id but of another type
   * throws ClassCastException at its cast instead. rootView itself must be a ConstraintLayout.
   */
  @NonNull
  public static AccountGroupingAccountItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The checks run in this fixed order, so when several views are missing only the earliest one
    // is reported.
    missingId: {
      id = R.ViewIds.barrierLeftMargin;
      Barrier barrierLeftMargin = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierLeftMargin == null) {
        break missingId;
      }

      id = R.ViewIds.card_arrow_bottom;
      View cardArrowBottom = ViewBindings.findChildViewById(rootView, id);
      if (cardArrowBottom == null) {
        break missingId;
      }

      id = R.ViewIds.card_arrow_corner;
      View cardArrowCorner = ViewBindings.findChildViewById(rootView, id);
      if (cardArrowCorner == null) {
        break missingId;
      }

      id = R.ViewIds.card_arrow_top;
      View cardArrowTop = ViewBindings.findChildViewById(rootView, id);
      if (cardArrowTop == null) {
        break missingId;
      }

      id = R.ViewIds.card_container_mask;
      View cardContainerMask = ViewBindings.findChildViewById(rootView, id);
      if (cardContainerMask == null) {
        break missingId;
      }

      id = R.ViewIds.card_group;
      Group cardGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (cardGroup == null) {
        break missingId;
      }

      id = R.ViewIds.card_wrapper_view;
      CardView cardWrapperView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardWrapperView == null) {
        break missingId;
      }

      id = R.ViewIds.image_account_visibility;
      ColorFilterImageView accountVisibilityImage = (ColorFilterImageView) ViewBindings.findChildViewById(rootView, id);
      if (accountVisibilityImage == null) {
        break missingId;
      }

      id = R.ViewIds.image_card_visibility;
      ColorFilterImageView cardVisibilityImage = (ColorFilterImageView) ViewBindings.findChildViewById(rootView, id);
      if (cardVisibilityImage == null) {
        break missingId;
      }

      id = R.ViewIds.image_debit_card_inactive;
      AppCompatImageView debitCardInactiveImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (debitCardInactiveImage == null) {
        break missingId;
      }

      id = R.ViewIds.image_debit_card_locked;
      ColorFilterImageView debitCardLockedImage = (ColorFilterImageView) ViewBindings.findChildViewById(rootView, id);
      if (debitCardLockedImage == null) {
        break missingId;
      }

      id = R.ViewIds.image_debit_card_status_bg;
      ColorFilterImageView debitCardStatusBgImage = (ColorFilterImageView) ViewBindings.findChildViewById(rootView, id);
      if (debitCardStatusBgImage == null) {
        break missingId;
      }

      id = R.ViewIds.image_debit_card_status_container;
      ConstraintLayout debitCardStatusContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (debitCardStatusContainer == null) {
        break missingId;
      }

      id = R.ViewIds.img_debit_card;
      CardImageView debitCardImage = (CardImageView) ViewBindings.findChildViewById(rootView, id);
      if (debitCardImage == null) {
        break missingId;
      }

      id = R.ViewIds.last_item_space;
      Space lastItemSpace = (Space) ViewBindings.findChildViewById(rootView, id);
      if (lastItemSpace == null) {
        break missingId;
      }

      id = R.ViewIds.overlay_img_debit_card;
      View overlayDebitCardImage = ViewBindings.findChildViewById(rootView, id);
      if (overlayDebitCardImage == null) {
        break missingId;
      }

      // The root needs no lookup, only a cast. A root of the wrong type fails here only after
      // every view above was found.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.ViewIds.product_name_container;
      ConstraintLayout productNameContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (productNameContainer == null) {
        break missingId;
      }

      id = R.ViewIds.product_name_edit_line;
      View productNameEditLine = ViewBindings.findChildViewById(rootView, id);
      if (productNameEditLine == null) {
        break missingId;
      }

      id = R.ViewIds.root_container_mask;
      View rootContainerMask = ViewBindings.findChildViewById(rootView, id);
      if (rootContainerMask == null) {
        break missingId;
      }

      id = R.ViewIds.second_container;
      ConstraintLayout secondContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (secondContainer == null) {
        break missingId;
      }

      id = R.ViewIds.transaction_card_container;
      ConstraintLayout transactionCardContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (transactionCardContainer == null) {
        break missingId;
      }

      id = R.ViewIds.txt_account_number_balance;
      RobotoTextView accountNumberBalanceText = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (accountNumberBalanceText == null) {
        break missingId;
      }

      id = R.ViewIds.txt_debit_card;
      RobotoTextView debitCardText = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (debitCardText == null) {
        break missingId;
      }

      id = R.ViewIds.txt_product_name;
      RobotoTextView productNameText = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (productNameText == null) {
        break missingId;
      }

      // rootLayout is passed twice: once as the private root and once as the public field.
      return new AccountGroupingAccountItemBinding(rootLayout, barrierLeftMargin,
          cardArrowBottom, cardArrowCorner, cardArrowTop, cardContainerMask, cardGroup,
          cardWrapperView, accountVisibilityImage, cardVisibilityImage, debitCardInactiveImage,
          debitCardLockedImage, debitCardStatusBgImage, debitCardStatusContainer, debitCardImage,
          lastItemSpace, overlayDebitCardImage, rootLayout, productNameContainer,
          productNameEditLine, rootContainerMask, secondContainer, transactionCardContainer,
          accountNumberBalanceText, debitCardText, productNameText);
    }
    // Reached only through a break, so id still holds the id whose lookup gave null. The message
    // uses its resource name, in the form package:type/entry, rather than the raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
