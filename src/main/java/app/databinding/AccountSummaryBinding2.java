/*
 * Maps the view_account_summary layout onto typed fields, so callers can reach its views without
 * doing their own id lookups. inflate builds the tree from that layout without attaching it,
 * optionally adds it to the given parent, and then hands the root to bind. bind is the only caller
 * of the private constructor. It looks up the required views one at a time in a fixed order and
 * stops at the first one that is absent, throwing a NullPointerException that names that view's
 * resource id. Only when every required view is found does it look up the optional views, any of
 * which may come back null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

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
 * Every field is final and set once by the constructor, so an instance describes the one tree it
 * was bound to; a different tree needs its own call to bind.
 */
public final class AccountSummaryBinding2 {
    /**
     * Bound to the view with id barrierLeftMargin; the field name reverses the id's word order, so
     * search by id when matching it to the layout.
     */
    public final Barrier leftMarginBarrier;
    /**
     * Holds the same object as rootContainer; it is exposed only through getRoot.
     */
    private final ConstraintLayout root;
    /**
     * Fields from here through viewDivider are required: bind throws before construction if any of
     * them is missing, so none is null on an instance that bind returned.
     */
    public final View cardArrowBottom;
    public final View cardArrowCorner;
    public final View cardArrowTop;
    public final View cardContainerMask;
    /**
     * A constraint Group that other views are attached to by id in the layout; it is looked up and
     * cast like any other required view.
     */
    public final Group cardGroup;
    public final CardView cardWrapperView;
    public final Space detailSpace;
    public final CardView iconWrapperView;
    public final ColorFilterImageView imageAccountVisibility;
    public final ColorFilterImageView imageCardVisibility;
    public final AppCompatImageView imageCreditCardInactive;
    public final ColorFilterImageView imageCreditCardLocked;
    public final ColorFilterImageView imageCreditCardStatusBg;
    public final ConstraintLayout imageCreditCardStatusContainer;
    public final AppCompatImageView imageDebitCardInactive;
    public final ColorFilterImageView imageDebitCardLocked;
    public final ColorFilterImageView imageDebitCardStatusBg;
    public final ConstraintLayout imageDebitCardStatusContainer;
    /**
     * Bound to img_card; this is a different view from the optional cardImage field below, which
     * comes from card_image.
     */
    public final CardImageView imgCard;
    public final ImageView imgIcon;
    public final View overlayImgCard;
    public final View overlayImgIcon;
    /**
     * Same instance as root, because bind passes the cast rootView into both parameters.
     */
    public final ConstraintLayout rootContainer;
    public final View rootContainerMask;
    public final ConstraintLayout secondContainer;
    public final Space topSpace;
    public final ConstraintLayout transactionCardContainer;
    public final RobotoTextView txtAccountInfo;
    public final RobotoTextView txtAccountNumber;
    public final RobotoTextView txtAvailableBalance;
    public final RobotoTextView txtCard;
    public final RobotoTextView txtProductName;
    public final RobotoTextView txtTransferTo;
    public final View viewDivider;
    /**
     * Fields from here to tertiaryText are optional: bind looks them up without a null check, so
     * each one is null when the bound tree has no view with its id, and callers must test it
     * before use.
     */
    @Nullable
    public final AppCompatImageView cardBadgeImage;
    @Nullable
    public final ColorFilterImageView cardColorFilterImage;
    /**
     * Bound to card_image rather than img_card; it can be null even when imgCard is set.
     */
    @Nullable
    public final CardImageView cardImage;
    @Nullable
    public final AppCompatImageView cardLogoImage;
    @Nullable
    public final ColorFilterImageView cardStatusColorFilterImage;
    @Nullable
    public final RobotoTextView headingText;
    @Nullable
    public final RobotoTextView iconWrapperText;
    @Nullable
    public final RobotoTextView quaternaryText;
    @Nullable
    public final RobotoTextView secondaryText;
    @Nullable
    public final RobotoTextView subheadingText;
    @Nullable
    public final RobotoTextView tertiaryText;

    /**
     * Views are taken by position in field order. Many parameters share a type (View,
     * ColorFilterImageView, RobotoTextView, ConstraintLayout, CardView), so swapping two arguments
     * in bind would still compile and would quietly wire the wrong view to a field.
     */
    private AccountSummaryBinding2(ConstraintLayout root, Barrier leftMarginBarrier, View cardArrowBottom, View cardArrowCorner, View cardArrowTop, View cardContainerMask, Group cardGroup, CardView cardWrapperView, Space detailSpace, CardView iconWrapperView, ColorFilterImageView imageAccountVisibility, ColorFilterImageView imageCardVisibility, AppCompatImageView imageCreditCardInactive, ColorFilterImageView imageCreditCardLocked, ColorFilterImageView imageCreditCardStatusBg, ConstraintLayout imageCreditCardStatusContainer, AppCompatImageView imageDebitCardInactive, ColorFilterImageView imageDebitCardLocked, ColorFilterImageView imageDebitCardStatusBg, ConstraintLayout imageDebitCardStatusContainer, CardImageView imgCard, ImageView imgIcon, View overlayImgCard, View overlayImgIcon, ConstraintLayout rootContainer, View rootContainerMask, ConstraintLayout secondContainer, Space topSpace, ConstraintLayout transactionCardContainer, RobotoTextView txtAccountInfo, RobotoTextView txtAccountNumber, RobotoTextView txtAvailableBalance, RobotoTextView txtCard, RobotoTextView txtProductName, RobotoTextView txtTransferTo, View viewDivider, AppCompatImageView cardBadgeImage, ColorFilterImageView cardColorFilterImage, CardImageView cardImage, AppCompatImageView cardLogoImage, ColorFilterImageView cardStatusColorFilterImage, RobotoTextView headingText, RobotoTextView iconWrapperText, RobotoTextView quaternaryText, RobotoTextView secondaryText, RobotoTextView subheadingText, RobotoTextView tertiaryText) {
        // bind supplies the same ConstraintLayout here and to rootContainer.
        this.root = root;
        this.leftMarginBarrier = leftMarginBarrier;
        this.cardArrowBottom = cardArrowBottom;
        this.cardArrowCorner = cardArrowCorner;
        this.cardArrowTop = cardArrowTop;
        this.cardContainerMask = cardContainerMask;
        this.cardGroup = cardGroup;
        this.cardWrapperView = cardWrapperView;
        this.detailSpace = detailSpace;
        this.iconWrapperView = iconWrapperView;
        this.imageAccountVisibility = imageAccountVisibility;
        this.imageCardVisibility = imageCardVisibility;
        this.imageCreditCardInactive = imageCreditCardInactive;
        this.imageCreditCardLocked = imageCreditCardLocked;
        this.imageCreditCardStatusBg = imageCreditCardStatusBg;
        this.imageCreditCardStatusContainer = imageCreditCardStatusContainer;
        this.imageDebitCardInactive = imageDebitCardInactive;
        this.imageDebitCardLocked = imageDebitCardLocked;
        this.imageDebitCardStatusBg = imageDebitCardStatusBg;
        this.imageDebitCardStatusContainer = imageDebitCardStatusContainer;
        this.imgCard = imgCard;
        this.imgIcon = imgIcon;
        this.overlayImgCard = overlayImgCard;
        this.overlayImgIcon = overlayImgIcon;
        this.rootContainer = rootContainer;
        this.rootContainerMask = rootContainerMask;
        this.secondContainer = secondContainer;
        this.topSpace = topSpace;
        this.transactionCardContainer = transactionCardContainer;
        this.txtAccountInfo = txtAccountInfo;
        this.txtAccountNumber = txtAccountNumber;
        this.txtAvailableBalance = txtAvailableBalance;
        this.txtCard = txtCard;
        this.txtProductName = txtProductName;
        this.txtTransferTo = txtTransferTo;
        this.viewDivider = viewDivider;
        // The optional arguments from here on may be null and are stored without checks.
        this.cardBadgeImage = cardBadgeImage;
        this.cardColorFilterImage = cardColorFilterImage;
        this.cardImage = cardImage;
        this.cardLogoImage = cardLogoImage;
        this.cardStatusColorFilterImage = cardStatusColorFilterImage;
        this.headingText = headingText;
        this.iconWrapperText = iconWrapperText;
        this.quaternaryText = quaternaryText;
        this.secondaryText = secondaryText;
        this.subheadingText = subheadingText;
        this.tertiaryText = tertiaryText;
    }

    /**
     * Returns the view that bind was given, typed as ConstraintLayout; for a binding made by
     * inflate, this is the freshly inflated layout root.
     */
    public ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it
     * directly.
     */
    public static AccountSummaryBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps LayoutInflater from attaching the view; a non-null parent then only
        // supplies layout params for the new root.
        View root = inflater.inflate(R.layout.view_account_summary, parent, false);
        // Attaching manually means the layout root is what gets bound in both cases; inflating
        // with true would make LayoutInflater return the parent instead of the layout root.
        if (attachToParent) {
            parent.addView(root);
        }
        // If a required view is missing, bind throws, so inflate never returns a partly bound
        // instance; when attachToParent was true, the view has already been added to parent by
        // that point.
        return bind(root);
    }

    /**
     * Accepts any tree built from this layout, including one inflated elsewhere.
     * ViewBindings.findChildViewById searches below rootView and returns null when no descendant
     * carries the id. Each cast throws ClassCastException if the found view has another class,
     * which surfaces differently from the missing-view NullPointerException at the end.
     */
    public static AccountSummaryBinding2 bind(View rootView) {
        // Holds the id of the view being looked up, so a missing one can be reported
        int id = R.id.barrierLeftMargin;
        // Declared ahead so the first required pair can be assigned inside the combined condition
        // below.
        View viewFindChildViewById;
        // barrierLeftMargin is the first required view, which is why id starts out with its value.
        Barrier barrierFindChildViewById  = (Barrier) ViewBindings.findChildViewById(rootView, R.id.barrierLeftMargin);
        // Short-circuit order matters here: id moves to card_arrow_bottom only when the barrier
        // was found. A missing barrier therefore leaves id at barrierLeftMargin, and a missing
        // arrow leaves it at card_arrow_bottom; either way, control falls through to the throw.
        if (barrierFindChildViewById != null && (viewFindChildViewById = ViewBindings.findChildViewById(rootView, (id = R.id.card_arrow_bottom))) != null) {
            // Each step sets id before its lookup, so a null result reports exactly this view. For
            // example, if card_arrow_corner is absent, id still equals R.id.card_arrow_corner when
            // the nesting unwinds to the throw.
            id = R.id.card_arrow_corner;
            View viewFindChildViewById2 = ViewBindings.findChildViewById(rootView, R.id.card_arrow_corner);
            if (viewFindChildViewById2 != null) {
                id = R.id.card_arrow_top;
                View viewFindChildViewById3 = ViewBindings.findChildViewById(rootView, R.id.card_arrow_top);
                if (viewFindChildViewById3 != null) {
                    id = R.id.card_container_mask;
                    View viewFindChildViewById4 = ViewBindings.findChildViewById(rootView, R.id.card_container_mask);
                    if (viewFindChildViewById4 != null) {
                        id = R.id.card_group;
                        Group groupFindChildViewById = (Group) ViewBindings.findChildViewById(rootView, R.id.card_group);
                        if (groupFindChildViewById != null) {
                            id = R.id.card_wrapper_view;
                            // This CardView fills cardWrapperView, and the one from
                            // icon_wrapper_view fills iconWrapperView; both have the same type, so
                            // only their argument positions keep them apart.
                            CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, R.id.card_wrapper_view);
                            if (cardView != null) {
                                id = R.id.detail_space;
                                Space space = (Space) ViewBindings.findChildViewById(rootView, R.id.detail_space);
                                if (space != null) {
                                    id = R.id.icon_wrapper_view;
                                    CardView cardView2 = (CardView) ViewBindings.findChildViewById(rootView, R.id.icon_wrapper_view);
                                    if (cardView2 != null) {
                                        id = R.id.image_account_visibility;
                                        ColorFilterImageView colorFilterImageView = (ColorFilterImageView) ViewBindings.findChildViewById(rootView, R.id.image_account_visibility);
                                        if (colorFilterImageView != null) {
                                            id = R.id.image_card_visibility;
                                            ColorFilterImageView colorFilterImageView2 = (ColorFilterImageView) ViewBindings.findChildViewById(rootView, R.id.image_card_visibility);
                                            if (colorFilterImageView2 != null) {
                                                id = R.id.image_credit_card_inactive;
                                                // The credit status views are looked up as a set of
                                                // four: inactive, locked, background and container.
                                                // The debit set below repeats the same pattern in
                                                // the same order.
                                                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.image_credit_card_inactive);
                                                if (appCompatImageView != null) {
                                                    id = R.id.image_credit_card_locked;
                                                    ColorFilterImageView colorFilterImageView3 = (ColorFilterImageView) ViewBindings.findChildViewById(rootView, R.id.image_credit_card_locked);
                                                    if (colorFilterImageView3 != null) {
                                                        id = R.id.image_credit_card_status_bg;
                                                        ColorFilterImageView colorFilterImageView4 = (ColorFilterImageView) ViewBindings.findChildViewById(rootView, R.id.image_credit_card_status_bg);
                                                        if (colorFilterImageView4 != null) {
                                                            id = R.id.image_credit_card_status_container;
                                                            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.image_credit_card_status_container);
                                                            if (constraintLayout != null) {
                                                                // Mirrors the credit set above; the constructor
                                                                // takes the debit views in the same inactive,
                                                                // locked, background, container order.
                                                                id = R.id.image_debit_card_inactive;
                                                                AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.image_debit_card_inactive);
                                                                if (appCompatImageView2 != null) {
                                                                    id = R.id.image_debit_card_locked;
                                                                    ColorFilterImageView colorFilterImageView5 = (ColorFilterImageView) ViewBindings.findChildViewById(rootView, R.id.image_debit_card_locked);
                                                                    if (colorFilterImageView5 != null) {
                                                                        id = R.id.image_debit_card_status_bg;
                                                                        ColorFilterImageView colorFilterImageView6 = (ColorFilterImageView) ViewBindings.findChildViewById(rootView, R.id.image_debit_card_status_bg);
                                                                        if (colorFilterImageView6 != null) {
                                                                            id = R.id.image_debit_card_status_container;
                                                                            ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.image_debit_card_status_container);
                                                                            if (constraintLayout2 != null) {
                                                                                id = R.id.img_card;
                                                                                // img_card must be a CardImageView; a plain
                                                                                // ImageView with this id would fail the cast rather
                                                                                // than the null check.
                                                                                CardImageView cardImageView = (CardImageView) ViewBindings.findChildViewById(rootView, R.id.img_card);
                                                                                if (cardImageView != null) {
                                                                                    id = R.id.img_icon;
                                                                                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.img_icon);
                                                                                    if (imageView != null) {
                                                                                        id = R.id.overlay_img_card;
                                                                                        View viewFindChildViewById5 = ViewBindings.findChildViewById(rootView, R.id.overlay_img_card);
                                                                                        if (viewFindChildViewById5 != null) {
                                                                                            id = R.id.overlay_img_icon;
                                                                                            View viewFindChildViewById6 = ViewBindings.findChildViewById(rootView, R.id.overlay_img_icon);
                                                                                            if (viewFindChildViewById6 != null) {
                                                                                                // rootView is cast partway through the chain, so a
                                                                                                // root that is not a ConstraintLayout throws
                                                                                                // ClassCastException only after every earlier
                                                                                                // required view has been found. The same reference
                                                                                                // later fills both the root and the rootContainer
                                                                                                // arguments.
                                                                                                ConstraintLayout constraintLayout3 = (ConstraintLayout) rootView;
                                                                                                // Like every other lookup, this searches below
                                                                                                // rootView; findChildViewById does not match
                                                                                                // rootView itself, so this id must be on a
                                                                                                // descendant.
                                                                                                id = R.id.root_container_mask;
                                                                                                View viewFindChildViewById7 = ViewBindings.findChildViewById(rootView, R.id.root_container_mask);
                                                                                                if (viewFindChildViewById7 != null) {
                                                                                                    id = R.id.second_container;
                                                                                                    ConstraintLayout constraintLayout4 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.second_container);
                                                                                                    if (constraintLayout4 != null) {
                                                                                                        id = R.id.topSpace;
                                                                                                        Space space2 = (Space) ViewBindings.findChildViewById(rootView, R.id.topSpace);
                                                                                                        if (space2 != null) {
                                                                                                            id = R.id.transaction_card_container;
                                                                                                            ConstraintLayout constraintLayout5 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.transaction_card_container);
                                                                                                            if (constraintLayout5 != null) {
                                                                                                                // All six text views share the RobotoTextView type,
                                                                                                                // so their order in the constructor call is the only
                                                                                                                // thing deciding which field each one fills.
                                                                                                                id = R.id.txt_account_info;
                                                                                                                RobotoTextView robotoTextView = (RobotoTextView) ViewBindings.findChildViewById(rootView, R.id.txt_account_info);
                                                                                                                if (robotoTextView != null) {
                                                                                                                    id = R.id.txt_account_number;
                                                                                                                    RobotoTextView robotoTextView2 = (RobotoTextView) ViewBindings.findChildViewById(rootView, R.id.txt_account_number);
                                                                                                                    if (robotoTextView2 != null) {
                                                                                                                        id = R.id.txt_available_balance;
                                                                                                                        RobotoTextView robotoTextView3 = (RobotoTextView) ViewBindings.findChildViewById(rootView, R.id.txt_available_balance);
                                                                                                                        if (robotoTextView3 != null) {
                                                                                                                            id = R.id.txt_card;
                                                                                                                            RobotoTextView robotoTextView4 = (RobotoTextView) ViewBindings.findChildViewById(rootView, R.id.txt_card);
                                                                                                                            if (robotoTextView4 != null) {
                                                                                                                                id = R.id.txt_product_name;
                                                                                                                                RobotoTextView robotoTextView5 = (RobotoTextView) ViewBindings.findChildViewById(rootView, R.id.txt_product_name);
                                                                                                                                if (robotoTextView5 != null) {
                                                                                                                                    id = R.id.txt_transfer_to;
                                                                                                                                    RobotoTextView robotoTextView6 = (RobotoTextView) ViewBindings.findChildViewById(rootView, R.id.txt_transfer_to);
                                                                                                                                    if (robotoTextView6 != null) {
                                                                                                                                        id = R.id.view_divider;
                                                                                                                                        // view_divider is the last required view; id is not
                                                                                                                                        // updated after this, because the optional lookups
                                                                                                                                        // never lead to the throw.
                                                                                                                                        View viewFindChildViewById8 = ViewBindings.findChildViewById(rootView, R.id.view_divider);
                                                                                                                                        if (viewFindChildViewById8 != null) {
                                                                                                                                            // Optional lookups run only after every required
                                                                                                                                            // view has been found; a null result is passed on as
                                                                                                                                            // is to the matching @Nullable field.
                                                                                                                                            AppCompatImageView cardBadgeImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.card_badge_image);
                                                                                                                                            ColorFilterImageView cardColorFilterImage = (ColorFilterImageView) ViewBindings.findChildViewById(rootView, R.id.card_color_filter_image);
                                                                                                                                            CardImageView cardImage = (CardImageView) ViewBindings.findChildViewById(rootView, R.id.card_image);
                                                                                                                                            AppCompatImageView cardLogoImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.card_logo_image);
                                                                                                                                            ColorFilterImageView cardStatusColorFilterImage = (ColorFilterImageView) ViewBindings.findChildViewById(rootView, R.id.card_status_color_filter_image);
                                                                                                                                            RobotoTextView headingText = (RobotoTextView) ViewBindings.findChildViewById(rootView, R.id.heading_text);
                                                                                                                                            RobotoTextView iconWrapperText = (RobotoTextView) ViewBindings.findChildViewById(rootView, R.id.icon_wrapper_text);
                                                                                                                                            RobotoTextView quaternaryText = (RobotoTextView) ViewBindings.findChildViewById(rootView, R.id.quaternary_text);
                                                                                                                                            RobotoTextView secondaryText = (RobotoTextView) ViewBindings.findChildViewById(rootView, R.id.secondary_text);
                                                                                                                                            RobotoTextView subheadingText = (RobotoTextView) ViewBindings.findChildViewById(rootView, R.id.subheading_text);
                                                                                                                                            RobotoTextView tertiaryText = (RobotoTextView) ViewBindings.findChildViewById(rootView, R.id.tertiary_text);
                                                                                                                                            // Arguments follow constructor order: root, then the
                                                                                                                                            // required views in field order, then the optional
                                                                                                                                            // views. constraintLayout3 appears twice, once as
                                                                                                                                            // root and once as rootContainer.
                                                                                                                                            return new AccountSummaryBinding2(constraintLayout3, barrierFindChildViewById, viewFindChildViewById, viewFindChildViewById2, viewFindChildViewById3, viewFindChildViewById4, groupFindChildViewById, cardView, space, cardView2, colorFilterImageView, colorFilterImageView2, appCompatImageView, colorFilterImageView3, colorFilterImageView4, constraintLayout, appCompatImageView2, colorFilterImageView5, colorFilterImageView6, constraintLayout2, cardImageView, imageView, viewFindChildViewById5, viewFindChildViewById6, constraintLayout3, viewFindChildViewById7, constraintLayout4, space2, constraintLayout5, robotoTextView, robotoTextView2, robotoTextView3, robotoTextView4, robotoTextView5, robotoTextView6, viewFindChildViewById8, cardBadgeImage, cardColorFilterImage, cardImage, cardLogoImage, cardStatusColorFilterImage, headingText, iconWrapperText, quaternaryText, secondaryText, subheadingText, tertiaryText);
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required lookup returned null and control fell out of the nesting;
        // id holds that view's id, and getResourceName expands it into the full resource name for
        // the message.
        String resourceName = rootView.getResources().getResourceName(id);
        // Callers of bind or inflate get this exception instead of a binding with null required
        // fields.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
