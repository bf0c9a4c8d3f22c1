/*
 * Gives typed access to a ConstraintLayout root and six required children: an icon CardView, three
 * TextView fields, an ImageView and a divider. bind is the only entry point. It looks up each id
 * in turn, leaves through the labeled break at the first absent child, and throws naming it.
 * Otherwise it casts the root and returns a binding whose fields are all final.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import au.com.afg.R;

import androidx.viewbinding.ViewBindings;

public final class DashboardAccountItemBinding {
  /**
   * This is the same View object that was passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardViewIconContainer;

  @NonNull
  public final TextView ddAccountBalanceTxt;

  @NonNull
  public final TextView ddAccountNameText;

  @NonNull
  public final TextView ddAccountNumberTxt;

  @NonNull
  public final ImageView imgDdAccountIcon;

  /**
   * The divider is typed as plain View, so any view class with this id is accepted. Its lookup has
   * no cast and cannot throw ClassCastException.
   */
  @NonNull
  public final View viewDivider;

  /**
   * The three TextView parameters share a type, so bind must pass them in this exact order. A swap
   * would compile and bind the wrong views.
   */
  private DashboardAccountItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardViewIconContainer, @NonNull TextView ddAccountBalanceTxt,
      @NonNull TextView ddAccountNameText, @NonNull TextView ddAccountNumberTxt,
      @NonNull ImageView imgDdAccountIcon, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.cardViewIconContainer = cardViewIconContainer;
    this.ddAccountBalanceTxt = ddAccountBalanceTxt;
    this.ddAccountNameText = ddAccountNameText;
    this.ddAccountNumberTxt = ddAccountNumberTxt;
    this.imgDdAccountIcon = imgDdAccountIcon;
    this.viewDivider = viewDivider;
  }

  @NonNull
  public static DashboardAccountItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // id is set before each lookup, so when break fires it still names the child that was not
    // found.
    missingId: {
      id = R.id.card_view_icon_container;
      // A view with this id that is not a CardView throws ClassCastException, not the missing-view
      // error.
      CardView cardViewIconContainer = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardViewIconContainer == null) {
        break missingId;
      }

      id = R.id.dd_account_balance_txt;
      TextView ddAccountBalanceTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ddAccountBalanceTxt == null) {
        break missingId;
      }

      id = R.id.dd_account_name_text;
      TextView ddAccountNameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ddAccountNameText == null) {
        break missingId;
      }

      id = R.id.dd_account_number_txt;
      TextView ddAccountNumberTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ddAccountNumberTxt == null) {
        break missingId;
      }

      id = R.id.img_dd_account_icon;
      ImageView imgDdAccountIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgDdAccountIcon == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after all six children are found.
      return new DashboardAccountItemBinding((ConstraintLayout) rootView, cardViewIconContainer,
          ddAccountBalanceTxt, ddAccountNameText, ddAccountNumberTxt, imgDdAccountIcon,
          viewDivider);
    }
    // The id is turned into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
