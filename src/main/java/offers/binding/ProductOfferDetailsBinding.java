package offers.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import au.com.afg.offers.R;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of the product-offer details layout, rooted at a CardView. Besides bind, this
 * class can inflate its own layout.
 */
public final class ProductOfferDetailsBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imgProductOffer;

  @NonNull
  public final LinearLayout layoutFeatureList;

  @NonNull
  public final LinearLayout layoutOfferDetails;

  @NonNull
  public final FrameLayout layoutProductOfferCard;

  @NonNull
  public final TextView txtDisclaimer;

  @NonNull
  public final TextView txtHeader;

  @NonNull
  public final TextView txtProductDescription;

  @NonNull
  public final TextView txtProductName;

  private ProductOfferDetailsBinding(@NonNull CardView rootView,
      @NonNull ImageView imgProductOffer, @NonNull LinearLayout layoutFeatureList,
      @NonNull LinearLayout layoutOfferDetails, @NonNull FrameLayout layoutProductOfferCard,
      @NonNull TextView txtDisclaimer, @NonNull TextView txtHeader,
      @NonNull TextView txtProductDescription, @NonNull TextView txtProductName) {
    this.rootView = rootView;
    this.imgProductOffer = imgProductOffer;
    this.layoutFeatureList = layoutFeatureList;
    this.layoutOfferDetails = layoutOfferDetails;
    this.layoutProductOfferCard = layoutProductOfferCard;
    this.txtDisclaimer = txtDisclaimer;
    this.txtHeader = txtHeader;
    this.txtProductDescription = txtProductDescription;
    this.txtProductName = txtProductName;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductOfferDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root has no parent to build LayoutParams from, so its root
    // layout attributes are not turned into params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductOfferDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, and a non-null parent only supplies LayoutParams.
    // Attaching through addView keeps the inflated view as the bound root; inflating with attach
    // set to true would return the parent instead.
    View root = inflater.inflate(R.layout.model_item_product_offer_details, parent, false);
    // If attachToParent is true with a null parent, this throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing id, in field order. A root that is not a
   * CardView fails the cast at the return, after all lookups succeed.
   */
  @NonNull
  public static ProductOfferDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.IdResources.img_product_offer;
      ImageView imgProductOffer = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgProductOffer == null) {
        break missingId;
      }

      id = R.IdResources.layout_feature_list;
      LinearLayout layoutFeatureList = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutFeatureList == null) {
        break missingId;
      }

      id = R.IdResources.layout_offer_details;
      LinearLayout layoutOfferDetails = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutOfferDetails == null) {
        break missingId;
      }

      id = R.IdResources.layout_product_offer_card;
      FrameLayout layoutProductOfferCard = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutProductOfferCard == null) {
        break missingId;
      }

      id = R.IdResources.txt_disclaimer;
      TextView txtDisclaimer = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtDisclaimer == null) {
        break missingId;
      }

      id = R.IdResources.txt_header;
      TextView txtHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtHeader == null) {
        break missingId;
      }

      id = R.IdResources.txt_product_description;
      TextView txtProductDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtProductDescription == null) {
        break missingId;
      }

      id = R.IdResources.txt_product_name;
      TextView txtProductName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtProductName == null) {
        break missingId;
      }

      return new ProductOfferDetailsBinding((CardView) rootView, imgProductOffer,
          layoutFeatureList, layoutOfferDetails, layoutProductOfferCard, txtDisclaimer, txtHeader,
          txtProductDescription, txtProductName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
