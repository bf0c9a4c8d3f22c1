package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.afg.R;
import au.com.valrevan.view.robotto.RobotoTextView;
import au.com.valrevan.widget.ColorFilterImageView;
import androidx.viewbinding.ViewBindings;

/**
 * Typed references to the views of fragment_credit_card_repayment_tile. A built instance has every
 * field non-null.
 */
public final class FragmentCreditCardRepaymentTileBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView closingBalanceText;

  @NonNull
  public final TextView closingBalanceAmountText;

  @NonNull
  public final RobotoTextView makePaymentButton;

  @NonNull
  public final TextView minimumRepaymentAmountText;

  @NonNull
  public final TextView minimumRepaymentText;

  @NonNull
  public final ColorFilterImageView notificationImage;

  @NonNull
  public final RobotoTextView paymentOptionsButton;

  @NonNull
  public final TextView repaymentAmountText;

  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout rootLayout;

  private FragmentCreditCardRepaymentTileBinding(@NonNull FrameLayout rootView,
      @NonNull TextView closingBalanceText, @NonNull TextView closingBalanceAmountText,
      @NonNull RobotoTextView makePaymentButton, @NonNull TextView minimumRepaymentAmountText,
      @NonNull TextView minimumRepaymentText, @NonNull ColorFilterImageView notificationImage,
      @NonNull RobotoTextView paymentOptionsButton, @NonNull TextView repaymentAmountText,
      @NonNull View divider, @NonNull FrameLayout rootLayout) {
    this.rootView = rootView;
    this.closingBalanceText = closingBalanceText;
    this.closingBalanceAmountText = closingBalanceAmountText;
    this.makePaymentButton = makePaymentButton;
    this.minimumRepaymentAmountText = minimumRepaymentAmountText;
    this.minimumRepaymentText = minimumRepaymentText;
    this.notificationImage = notificationImage;
    this.paymentOptionsButton = paymentOptionsButton;
    this.repaymentAmountText = repaymentAmountText;
    this.divider = divider;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater builds no layout params for the root from a container, and the
   * root is not attached anywhere.
   */
  @NonNull
  public static FragmentCreditCardRepaymentTileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreditCardRepaymentTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_credit_card_repayment_tile, parent, false);
    // A null parent with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing view, in the order checked below. Throws
   * ClassCastException if a found view, or the root, has another type. The root must be a
   * FrameLayout.
   */
  @NonNull
  public static FragmentCreditCardRepaymentTileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.ViewIds.cc_closing_balance_text;
      TextView closingBalanceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (closingBalanceText == null) {
        break missingId;
      }

      id = R.ViewIds.cc_closing_balance_text_amount;
      TextView closingBalanceAmountText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (closingBalanceAmountText == null) {
        break missingId;
      }

      id = R.ViewIds.cc_make_payment_button;
      RobotoTextView makePaymentButton = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (makePaymentButton == null) {
        break missingId;
      }

      id = R.ViewIds.cc_minimum_repayment_amount;
      TextView minimumRepaymentAmountText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (minimumRepaymentAmountText == null) {
        break missingId;
      }

      id = R.ViewIds.cc_minimum_repayment_text;
      TextView minimumRepaymentText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (minimumRepaymentText == null) {
        break missingId;
      }

      id = R.ViewIds.cc_notification_imageview;
      ColorFilterImageView notificationImage = (ColorFilterImageView) ViewBindings.findChildViewById(rootView, id);
      if (notificationImage == null) {
        break missingId;
      }

      id = R.ViewIds.cc_payment_options_button;
      RobotoTextView paymentOptionsButton = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (paymentOptionsButton == null) {
        break missingId;
      }

      id = R.ViewIds.cc_repayment_amount_text;
      TextView repaymentAmountText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (repaymentAmountText == null) {
        break missingId;
      }

      id = R.ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // rootView is cast again for the constructor, so rootLayout and the private root are the
      // same object.
      FrameLayout rootLayout = (FrameLayout) rootView;

      return new FragmentCreditCardRepaymentTileBinding((FrameLayout) rootView, closingBalanceText,
          closingBalanceAmountText, makePaymentButton, minimumRepaymentAmountText,
          minimumRepaymentText, notificationImage, paymentOptionsButton, repaymentAmountText,
          divider, rootLayout);
    }
    // Reached only via break, with id left from the lookup that gave null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
