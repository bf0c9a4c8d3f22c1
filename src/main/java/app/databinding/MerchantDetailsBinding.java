package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import au.com.afg.R;
import au.com.valrevan.widget.ColorFilterImageView;

import com.google.android.gms.maps.MapView;

import androidx.viewbinding.ViewBindings;

/**
 * Typed view references for the merchant details layout. Instances come only from bind, which
 * fails unless every view is present.
 */
public final class MerchantDetailsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgMerchantLogo;

  @NonNull
  public final CardView cvMerchantLogo;

  @NonNull
  public final View gap;

  @NonNull
  public final ColorFilterImageView imgCallMerchant;

  @NonNull
  public final ColorFilterImageView imgLocateMerchant;

  @NonNull
  public final ColorFilterImageView imgOpenMerchantWebsite;

  @NonNull
  public final ImageView merchantLogoView;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final MapView merchantMapView;

  private MerchantDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bgMerchantLogo, @NonNull CardView cvMerchantLogo, @NonNull View gap,
      @NonNull ColorFilterImageView imgCallMerchant,
      @NonNull ColorFilterImageView imgLocateMerchant,
      @NonNull ColorFilterImageView imgOpenMerchantWebsite, @NonNull ImageView merchantLogoView,
      @NonNull ConstraintLayout layout, @NonNull MapView merchantMapView) {
    this.rootView = rootView;
    this.bgMerchantLogo = bgMerchantLogo;
    this.cvMerchantLogo = cvMerchantLogo;
    this.gap = gap;
    this.imgCallMerchant = imgCallMerchant;
    this.imgLocateMerchant = imgLocateMerchant;
    this.imgOpenMerchantWebsite = imgOpenMerchantWebsite;
    this.merchantLogoView = merchantLogoView;
    this.layout = layout;
    this.merchantMapView = merchantMapView;
  }

  @NonNull
  public static MerchantDetailsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.ViewIds.bg_merchant_logo;
      ImageView bgMerchantLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bgMerchantLogo == null) {
        break missingId;
      }

      id = R.ViewIds.cv_merchant_logo;
      CardView cvMerchantLogo = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvMerchantLogo == null) {
        break missingId;
      }

      id = R.ViewIds.gap;
      // gap is a plain View with no cast, so any view type with this id satisfies the check.
      View gap = ViewBindings.findChildViewById(rootView, id);
      if (gap == null) {
        break missingId;
      }

      id = R.ViewIds.img_call_merchant;
      ColorFilterImageView imgCallMerchant = (ColorFilterImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgCallMerchant == null) {
        break missingId;
      }

      id = R.ViewIds.img_locate_merchant;
      ColorFilterImageView imgLocateMerchant = (ColorFilterImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgLocateMerchant == null) {
        break missingId;
      }

      id = R.ViewIds.img_open_merchant_website;
      ColorFilterImageView imgOpenMerchantWebsite = (ColorFilterImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgOpenMerchantWebsite == null) {
        break missingId;
      }

      id = R.ViewIds.merchant_logo_view;
      ImageView merchantLogoView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (merchantLogoView == null) {
        break missingId;
      }

      // layout is the root itself, not a lookup, so it can never be missing and is the same object
      // as rootView.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.ViewIds.merchant_map_view;
      // This binding only holds the MapView. None of this code forwards lifecycle calls to it, so
      // the owner of the binding has to.
      MapView merchantMapView = (MapView) ViewBindings.findChildViewById(rootView, id);
      if (merchantMapView == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException when the root is not a ConstraintLayout.
      return new MerchantDetailsBinding((ConstraintLayout) rootView, bgMerchantLogo, cvMerchantLogo,
          gap, imgCallMerchant, imgLocateMerchant, imgOpenMerchantWebsite, merchantLogoView, layout,
          merchantMapView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
