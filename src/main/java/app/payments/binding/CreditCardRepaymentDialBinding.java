/*
 * Gives typed access to the credit card repayment dial screen: a ConstraintLayout root holding a
 * top bar, scrolling dial and info containers, an amount slider and amount field, two alert cards,
 * hint lines, a full-screen error view and a next button, plus layout helpers such as anchors, a
 * gap, a divider and a barrier. inflate produces the root detached, attaches it when asked and
 * passes it to bind. bind checks twenty-one children in a fixed order and throws on the first
 * missing one; otherwise it builds the binding. The root is also stored as constraintRoot, so
 * getRoot and constraintRoot return the same object.
 */
package app.payments.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import au.com.afg.payments.R;
import au.com.valrevan.telrario.keyvalue.ImpactRowKeyValueView;
import au.com.valrevan.view.robotto.RobotoButton;
import au.com.valrevan.widget.AmountEditText;
import au.com.valrevan.widget.ColorFilterImageView;
import au.com.valrevan.widget.CreditCardAmountSliderView;
import au.com.valrevan.widget.MBErrorStatusView;
import au.com.valrevan.widget.MacAlertCard;
import androidx.viewbinding.ViewBindings;

/**
 * Holds twenty-two public fields: one per child found in bind plus constraintRoot; every one is
 * final and non-null in any instance, because only bind reaches the private constructor and it
 * does so only after all lookups succeed.
 */
public final class CreditCardRepaymentDialBinding {
  private final ConstraintLayout rootView;

  /**
   * This alert and repaymentAmountAlert share the MacAlertCard type but are bound from different
   * ids, so each field always refers to its own card.
   */
  public final MacAlertCard alreadyPaidAlert;

  public final CreditCardAmountSliderView creditCardAmountSlider;

  public final LinearLayout creditCardRepaymentDialBodySection;

  /**
   * This container and creditCardRepaymentInfoContainer are separate ScrollViews found by separate
   * ids.
   */
  public final ScrollView creditCardRepaymentDialContainer;

  /**
   * Refers to the same object as rootView; it comes from casting the root in bind, not from a
   * child lookup.
   */
  public final ConstraintLayout constraintRoot;

  public final RobotoButton creditCardRepaymentDialNextButton;

  public final LinearLayout creditCardRepaymentDialTopBar;

  public final MBErrorStatusView creditCardRepaymentFullScreenError;

  public final ScrollView creditCardRepaymentInfoContainer;

  public final TextView creditCardRepaymentTitle;

  public final ColorFilterImageView backArrow;

  public final ImpactRowKeyValueView paymentSchedule;

  public final MacAlertCard repaymentAmountAlert;

  /**
   * A ConstraintLayout nested inside the root, distinct from both rootView and constraintRoot.
   */
  public final ConstraintLayout repaymentAmountAndHints;

  /**
   * This field and the anchor and gap fields below are typed as plain View, so callers need a cast
   * for anything beyond View methods.
   */
  public final View repaymentAmountDividerLine;

  public final AmountEditText repaymentAmountEditText;

  public final View repaymentAmountTopAnchor;

  /**
   * A ConstraintLayout helper; because it is still a View, bind finds it with the same child
   * lookup as the other views.
   */
  public final Barrier repaymentDialAndHintBottomBarrier;

  public final View repaymentDialBottomAnchor;

  public final View repaymentHintGap;

  public final TextView repaymentHintLine1;

  public final TextView repaymentHintLine2;

  /**
   * Parameter order must match the argument list in bind exactly; some neighbouring parameters
   * share a type, such as repaymentDialBottomAnchor and repaymentHintGap, or the two hint lines,
   * so swapped arguments would still compile while binding the wrong views.
   */
  private CreditCardRepaymentDialBinding(ConstraintLayout rootView,
      MacAlertCard alreadyPaidAlert,
      CreditCardAmountSliderView creditCardAmountSlider,
      LinearLayout creditCardRepaymentDialBodySection,
      ScrollView creditCardRepaymentDialContainer,
      ConstraintLayout constraintRoot,
      RobotoButton creditCardRepaymentDialNextButton,
      LinearLayout creditCardRepaymentDialTopBar,
      MBErrorStatusView creditCardRepaymentFullScreenError,
      ScrollView creditCardRepaymentInfoContainer,
      TextView creditCardRepaymentTitle, ColorFilterImageView backArrow,
      ImpactRowKeyValueView paymentSchedule, MacAlertCard repaymentAmountAlert,
      ConstraintLayout repaymentAmountAndHints, View repaymentAmountDividerLine,
      AmountEditText repaymentAmountEditText, View repaymentAmountTopAnchor,
      Barrier repaymentDialAndHintBottomBarrier, View repaymentDialBottomAnchor,
      View repaymentHintGap, TextView repaymentHintLine1,
      TextView repaymentHintLine2) {
    this.rootView = rootView;
    this.alreadyPaidAlert = alreadyPaidAlert;
    this.creditCardAmountSlider = creditCardAmountSlider;
    this.creditCardRepaymentDialBodySection = creditCardRepaymentDialBodySection;
    this.creditCardRepaymentDialContainer = creditCardRepaymentDialContainer;
    this.constraintRoot = constraintRoot;
    this.creditCardRepaymentDialNextButton = creditCardRepaymentDialNextButton;
    this.creditCardRepaymentDialTopBar = creditCardRepaymentDialTopBar;
    this.creditCardRepaymentFullScreenError = creditCardRepaymentFullScreenError;
    this.creditCardRepaymentInfoContainer = creditCardRepaymentInfoContainer;
    this.creditCardRepaymentTitle = creditCardRepaymentTitle;
    this.backArrow = backArrow;
    this.paymentSchedule = paymentSchedule;
    this.repaymentAmountAlert = repaymentAmountAlert;
    this.repaymentAmountAndHints = repaymentAmountAndHints;
    this.repaymentAmountDividerLine = repaymentAmountDividerLine;
    this.repaymentAmountEditText = repaymentAmountEditText;
    this.repaymentAmountTopAnchor = repaymentAmountTopAnchor;
    this.repaymentDialAndHintBottomBarrier = repaymentDialAndHintBottomBarrier;
    this.repaymentDialBottomAnchor = repaymentDialBottomAnchor;
    this.repaymentHintGap = repaymentHintGap;
    this.repaymentHintLine1 = repaymentHintLine1;
    this.repaymentHintLine2 = repaymentHintLine2;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CreditCardRepaymentDialBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the call return the layout root rather than the parent,
    // which bind needs in order to cast it to ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_credit_card_repayment_dial, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CreditCardRepaymentDialBinding bind(View rootView) {
    // Resolves each required child view; the first missing one is reported by its resource name.
    int id;
    // id is updated before every lookup, so a break leaves it naming the first view not found; for
    // example, if every view up to img_back_arrow is present but paymentSchedule is not, id equals
    // R.id.paymentSchedule on exit and the remaining ten views are never searched.
    missingId: {
      id = R.id.alreadyPaidAlert;
      MacAlertCard alreadyPaidAlert = (MacAlertCard) ViewBindings.findChildViewById(rootView, R.id.alreadyPaidAlert);
      if (alreadyPaidAlert == null) {
        break missingId;
      }

      id = R.id.creditCardAmountSlider;
      CreditCardAmountSliderView creditCardAmountSlider = (CreditCardAmountSliderView) ViewBindings.findChildViewById(rootView, R.id.creditCardAmountSlider);
      if (creditCardAmountSlider == null) {
        break missingId;
      }

      id = R.id.creditCardRepaymentDialBodySection;
      LinearLayout creditCardRepaymentDialBodySection = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.creditCardRepaymentDialBodySection);
      if (creditCardRepaymentDialBodySection == null) {
        break missingId;
      }

      id = R.id.creditCardRepaymentDialContainer;
      ScrollView creditCardRepaymentDialContainer = (ScrollView) ViewBindings.findChildViewById(rootView, R.id.creditCardRepaymentDialContainer);
      if (creditCardRepaymentDialContainer == null) {
        break missingId;
      }

      // The root itself becomes constraintRoot because the child lookup searches only below the
      // root. id is not updated first, so a root that is not a ConstraintLayout throws
      // ClassCastException here and does not reach the missing-view message.
      ConstraintLayout constraintRoot = (ConstraintLayout) rootView;

      id = R.id.creditCardRepaymentDialNextButton;
      RobotoButton creditCardRepaymentDialNextButton = (RobotoButton) ViewBindings.findChildViewById(rootView, R.id.creditCardRepaymentDialNextButton);
      if (creditCardRepaymentDialNextButton == null) {
        break missingId;
      }

      id = R.id.creditCardRepaymentDialTopBar;
      LinearLayout creditCardRepaymentDialTopBar = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.creditCardRepaymentDialTopBar);
      if (creditCardRepaymentDialTopBar == null) {
        break missingId;
      }

      id = R.id.creditCardRepaymentFullScreenError;
      MBErrorStatusView creditCardRepaymentFullScreenError = (MBErrorStatusView) ViewBindings.findChildViewById(rootView, R.id.creditCardRepaymentFullScreenError);
      if (creditCardRepaymentFullScreenError == null) {
        break missingId;
      }

      id = R.id.creditCardRepaymentInfoContainer;
      ScrollView creditCardRepaymentInfoContainer = (ScrollView) ViewBindings.findChildViewById(rootView, R.id.creditCardRepaymentInfoContainer);
      if (creditCardRepaymentInfoContainer == null) {
        break missingId;
      }

      // Some ids here use underscores and others camel case; each lookup must use the layout's
      // exact id, and renaming only one side makes the lookup return null, so bind throws.
      id = R.id.credit_card_repayment_title;
      TextView creditCardRepaymentTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.credit_card_repayment_title);
      if (creditCardRepaymentTitle == null) {
        break missingId;
      }

      id = R.id.img_back_arrow;
      ColorFilterImageView backArrow = (ColorFilterImageView) ViewBindings.findChildViewById(rootView, R.id.img_back_arrow);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.paymentSchedule;
      ImpactRowKeyValueView paymentSchedule = (ImpactRowKeyValueView) ViewBindings.findChildViewById(rootView, R.id.paymentSchedule);
      if (paymentSchedule == null) {
        break missingId;
      }

      id = R.id.repaymentAmountAlert;
      MacAlertCard repaymentAmountAlert = (MacAlertCard) ViewBindings.findChildViewById(rootView, R.id.repaymentAmountAlert);
      if (repaymentAmountAlert == null) {
        break missingId;
      }

      id = R.id.repaymentAmountAndHints;
      ConstraintLayout repaymentAmountAndHints = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.repaymentAmountAndHints);
      if (repaymentAmountAndHints == null) {
        break missingId;
      }

      id = R.id.repaymentAmountDividerLine;
      // No cast is applied, so any view type with this id is accepted; the same holds for the
      // anchor and gap lookups below.
      View repaymentAmountDividerLine = ViewBindings.findChildViewById(rootView, R.id.repaymentAmountDividerLine);
      if (repaymentAmountDividerLine == null) {
        break missingId;
      }

      id = R.id.repaymentAmountEditText;
      AmountEditText repaymentAmountEditText = (AmountEditText) ViewBindings.findChildViewById(rootView, R.id.repaymentAmountEditText);
      if (repaymentAmountEditText == null) {
        break missingId;
      }

      id = R.id.repayment_amount_top_anchor;
      View repaymentAmountTopAnchor = ViewBindings.findChildViewById(rootView, R.id.repayment_amount_top_anchor);
      if (repaymentAmountTopAnchor == null) {
        break missingId;
      }

      id = R.id.repaymentDialAndHintBottomBarrier;
      Barrier repaymentDialAndHintBottomBarrier = (Barrier) ViewBindings.findChildViewById(rootView, R.id.repaymentDialAndHintBottomBarrier);
      if (repaymentDialAndHintBottomBarrier == null) {
        break missingId;
      }

      id = R.id.repayment_dial_bottom_anchor;
      View repaymentDialBottomAnchor = ViewBindings.findChildViewById(rootView, R.id.repayment_dial_bottom_anchor);
      if (repaymentDialBottomAnchor == null) {
        break missingId;
      }

      id = R.id.repaymentHintGap;
      View repaymentHintGap = ViewBindings.findChildViewById(rootView, R.id.repaymentHintGap);
      if (repaymentHintGap == null) {
        break missingId;
      }

      id = R.id.repaymentHintLine1;
      TextView repaymentHintLine1 = (TextView) ViewBindings.findChildViewById(rootView, R.id.repaymentHintLine1);
      if (repaymentHintLine1 == null) {
        break missingId;
      }

      id = R.id.repaymentHintLine2;
      TextView repaymentHintLine2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.repaymentHintLine2);
      if (repaymentHintLine2 == null) {
        break missingId;
      }

      // Casting rootView again cannot fail here, because the same cast already succeeded when
      // constraintRoot was assigned.
      return new CreditCardRepaymentDialBinding((ConstraintLayout) rootView, alreadyPaidAlert,
          creditCardAmountSlider, creditCardRepaymentDialBodySection,
          creditCardRepaymentDialContainer, constraintRoot, creditCardRepaymentDialNextButton,
          creditCardRepaymentDialTopBar, creditCardRepaymentFullScreenError,
          creditCardRepaymentInfoContainer, creditCardRepaymentTitle, backArrow, paymentSchedule,
          repaymentAmountAlert, repaymentAmountAndHints, repaymentAmountDividerLine,
          repaymentAmountEditText, repaymentAmountTopAnchor, repaymentDialAndHintBottomBarrier,
          repaymentDialBottomAnchor, repaymentHintGap, repaymentHintLine1, repaymentHintLine2);
    }
    // For the paymentSchedule example above, the resulting message ends in :id/paymentSchedule.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
