package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import au.com.afg.R;
import au.com.valrevan.view.robotto.RobotoTextView;
import au.com.valrevan.widget.ColorFilterFab;

import androidx.viewbinding.ViewBindings;

/**
 * 'payment_bottom_sheet.xml' resource layout file.
 */
public final class PaymentBottomSheetBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ColorFilterFab externalPayeesFab;

  @NonNull
  public final RobotoTextView externalPayeesTextView;

  @NonNull
  public final RobotoTextView internalTransferTextView;

  @NonNull
  public final ColorFilterFab internalTransfersFab;

  @NonNull
  public final ColorFilterFab marketplaceFab;

  @NonNull
  public final RobotoTextView marketplaceTextView;

  /**
   * Private, so instances come only from bind or inflate, after all six views were found.
   */
  private PaymentBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ColorFilterFab externalPayeesFab,
      @NonNull RobotoTextView externalPayeesTextView,
      @NonNull RobotoTextView internalTransferTextView,
      @NonNull ColorFilterFab internalTransfersFab, @NonNull ColorFilterFab marketplaceFab,
      @NonNull RobotoTextView marketplaceTextView) {
    this.rootView = rootView;
    this.externalPayeesFab = externalPayeesFab;
    this.externalPayeesTextView = externalPayeesTextView;
    this.internalTransferTextView = internalTransferTextView;
    this.internalTransfersFab = internalTransfersFab;
    this.marketplaceFab = marketplaceFab;
    this.marketplaceTextView = marketplaceTextView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so inflate returns the layout root itself, which bind expects.
    // The parent only supplies layout params.
    View root = inflater.inflate(R.layout.payment_bottom_sheet, parent, false);
    // attachToParent true requires a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentBottomSheetBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      // Each fab and its label are looked up separately in this order. The first one missing stops
      // bind and is the one reported.
      id = R.ViewIds.external_payees_fab;
      ColorFilterFab externalPayeesFab = (ColorFilterFab) ViewBindings.findChildViewById(rootView, id);
      if (externalPayeesFab == null) {
        break missingId;
      }

      id = R.ViewIds.external_payees_text_view;
      RobotoTextView externalPayeesTextView = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (externalPayeesTextView == null) {
        break missingId;
      }

      id = R.ViewIds.internal_transfer_text_view;
      RobotoTextView internalTransferTextView = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (internalTransferTextView == null) {
        break missingId;
      }

      id = R.ViewIds.internal_transfers_fab;
      ColorFilterFab internalTransfersFab = (ColorFilterFab) ViewBindings.findChildViewById(rootView, id);
      if (internalTransfersFab == null) {
        break missingId;
      }

      id = R.ViewIds.marketplace_fab;
      ColorFilterFab marketplaceFab = (ColorFilterFab) ViewBindings.findChildViewById(rootView, id);
      if (marketplaceFab == null) {
        break missingId;
      }

      id = R.ViewIds.marketplace_text_view;
      RobotoTextView marketplaceTextView = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (marketplaceTextView == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the bottom sheet root is not a
      // ConstraintLayout.
      return new PaymentBottomSheetBinding((ConstraintLayout) rootView, externalPayeesFab,
          externalPayeesTextView, internalTransferTextView, internalTransfersFab, marketplaceFab,
          marketplaceTextView);
    }
    // id still holds the lookup that returned null, resolved to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
