/*
 * Gives typed access to the views of the fragment_product_offers layout. inflate builds the tree
 * and hands its root to bind, which looks up each required id in turn and either constructs the
 * binding or throws a NullPointerException naming the first id it could not find. Two entries,
 * layoutTitle and statusView, are handled differently. bind finds their root views and wraps each
 * in its own binding class, so those fields hold nested bindings instead of views. An instance
 * therefore mixes plain views with nested bindings, all non-null.
 */
package app.ui.binding;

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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import au.com.afg.ntb.R;
import au.com.valrevan.view.robotto.RobotoButton;
import au.com.valrevan.view.robotto.RobotoTextView;
import databinding.StatusViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProductOffersBinding {
  /**
   * Private and reached through getRoot; it is the view given to bind, cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout body;

  @NonNull
  public final RobotoButton btnNext;

  @NonNull
  public final CardView cardButtonNext;

  @NonNull
  public final ImageView imgProduct;

  @NonNull
  public final FrameLayout layoutButtons;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final LinearLayout layoutFeatureList;

  @NonNull
  public final LinearLayout layoutGooglePay;

  @NonNull
  public final LinearLayout layoutOfferDetails;

  /**
   * A binding rather than a view: the views inside this part of the screen are reached through
   * this object, whose root is the view found under R.id.layout_title.
   */
  @NonNull
  public final ToolbarBinding layoutTitle;

  @NonNull
  public final NestedScrollView scrollBody;

  /**
   * Also a nested binding, built from the view found under R.id.status_view.
   */
  @NonNull
  public final StatusViewBinding statusView;

  @NonNull
  public final TextView txtGetStart;

  @NonNull
  public final TextView txtGooglePay;

  @NonNull
  public final TextView txtIdVerificationWarning;

  @NonNull
  public final TextView txtProductDescription;

  @NonNull
  public final TextView txtProductName;

  @NonNull
  public final RobotoTextView txtWarning;

  /**
   * Private so that only bind creates instances, after each argument has been found; it stores the
   * references without further checks.
   */
  private ProductOffersBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout body,
      @NonNull RobotoButton btnNext, @NonNull CardView cardButtonNext, @NonNull ImageView imgProduct,
      @NonNull FrameLayout layoutButtons, @NonNull ConstraintLayout layoutContent,
      @NonNull LinearLayout layoutFeatureList, @NonNull LinearLayout layoutGooglePay,
      @NonNull LinearLayout layoutOfferDetails, @NonNull ToolbarBinding layoutTitle,
      @NonNull NestedScrollView scrollBody, @NonNull StatusViewBinding statusView,
      @NonNull TextView txtGetStart, @NonNull TextView txtGooglePay,
      @NonNull TextView txtIdVerificationWarning, @NonNull TextView txtProductDescription,
      @NonNull TextView txtProductName, @NonNull RobotoTextView txtWarning) {
    this.rootView = rootView;
    this.body = body;
    this.btnNext = btnNext;
    this.cardButtonNext = cardButtonNext;
    this.imgProduct = imgProduct;
    this.layoutButtons = layoutButtons;
    this.layoutContent = layoutContent;
    this.layoutFeatureList = layoutFeatureList;
    this.layoutGooglePay = layoutGooglePay;
    this.layoutOfferDetails = layoutOfferDetails;
    this.layoutTitle = layoutTitle;
    this.scrollBody = scrollBody;
    this.statusView = statusView;
    this.txtGetStart = txtGetStart;
    this.txtGooglePay = txtGooglePay;
    this.txtIdVerificationWarning = txtIdVerificationWarning;
    this.txtProductDescription = txtProductDescription;
    this.txtProductName = txtProductName;
    this.txtWarning = txtWarning;
  }

  /**
   * Returns the view passed to bind; when inflated without a parent it is unattached until the
   * caller places it.
   */
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout_ attributes on the layout's root element are not applied
   * and nothing is attached.
   */
  @NonNull
  public static ProductOffersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes attachToRoot as false even when attachToParent is true, then adds the root itself. The
   * inflater thus returns the layout root and uses parent only to build its layout parameters.
   * parent must be non-null when attachToParent is true, since addView is called on it.
   */
  @NonNull
  public static ProductOffersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_product_offers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds the binding from an existing tree; rootView must be a FrameLayout for the final cast to
   * succeed.
   */
  @NonNull
  public static ProductOffersBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Labeled block: any failed lookup breaks to the error path after it, and the only normal exit
    // is the return at its end.
    missingId: {
      // id is set before every lookup, so on a break it names the view that was missing; lookups
      // follow this order, and only the first miss is reported.
      id = R.id.body;
      LinearLayout body = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.btn_next;
      RobotoButton btnNext = (RobotoButton) ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.card_button_next;
      CardView cardButtonNext = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardButtonNext == null) {
        break missingId;
      }

      id = R.id.img_product;
      ImageView imgProduct = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgProduct == null) {
        break missingId;
      }

      id = R.id.layout_buttons;
      FrameLayout layoutButtons = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutButtons == null) {
        break missingId;
      }

      id = R.id.layout_content;
      ConstraintLayout layoutContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_feature_list;
      LinearLayout layoutFeatureList = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutFeatureList == null) {
        break missingId;
      }

      id = R.id.layout_google_pay;
      LinearLayout layoutGooglePay = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutGooglePay == null) {
        break missingId;
      }

      id = R.id.layout_offer_details;
      LinearLayout layoutOfferDetails = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutOfferDetails == null) {
        break missingId;
      }

      id = R.id.layout_title;
      // Kept as a plain View with no cast because it is only handed on to ToolbarBinding.bind.
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // The nested bind runs at once, before the remaining lookups, so anything it throws surfaces
      // ahead of a missing id later in this list.
      ToolbarBinding binding_layoutTitle = ToolbarBinding.bind(layoutTitle);

      id = R.id.scroll_body;
      NestedScrollView scrollBody = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollBody == null) {
        break missingId;
      }

      id = R.id.status_view;
      View statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }
      // The local statusView is the raw view; only binding_statusView is stored, so the field
      // exposes the nested binding and not this view.
      StatusViewBinding binding_statusView = StatusViewBinding.bind(statusView);

      id = R.id.txt_get_start;
      TextView txtGetStart = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtGetStart == null) {
        break missingId;
      }

      id = R.id.txt_google_pay;
      TextView txtGooglePay = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtGooglePay == null) {
        break missingId;
      }

      id = R.id.txt_id_verification_warning;
      TextView txtIdVerificationWarning = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtIdVerificationWarning == null) {
        break missingId;
      }

      id = R.id.txt_product_description;
      TextView txtProductDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtProductDescription == null) {
        break missingId;
      }

      id = R.id.txt_product_name;
      TextView txtProductName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtProductName == null) {
        break missingId;
      }

      id = R.id.txt_warning;
      RobotoTextView txtWarning = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtWarning == null) {
        break missingId;
      }

      // The nested bindings, not the raw views found by id, go into the layoutTitle and statusView
      // slots.
      return new ProductOffersBinding((FrameLayout) rootView, body, btnNext, cardButtonNext,
          imgProduct, layoutButtons, layoutContent, layoutFeatureList, layoutGooglePay,
          layoutOfferDetails, binding_layoutTitle, scrollBody, binding_statusView, txtGetStart,
          txtGooglePay, txtIdVerificationWarning, txtProductDescription, txtProductName, txtWarning);
    }
    // Converts the last id tried into its package:type/name string, so the error names the view in
    // readable form.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so a caller never gets a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
