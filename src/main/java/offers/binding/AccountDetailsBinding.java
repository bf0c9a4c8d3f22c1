package offers.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import au.com.afg.offers.R;
import au.com.valrevan.view.robotto.RobotoTextView;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the required views of an account row rooted at a ConstraintLayout. There is no getRoot, so
 * outside callers reach only the public fields.
 */
public final class AccountDetailsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardAccountDetails;

  @NonNull
  public final FrameLayout layoutCheckBoxSelected;

  @NonNull
  public final RobotoTextView txtAccountName;

  @NonNull
  public final RobotoTextView txtAccountNumber;

  @NonNull
  public final RobotoTextView txtNickName;

  private AccountDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardAccountDetails, @NonNull FrameLayout layoutCheckBoxSelected,
      @NonNull RobotoTextView txtAccountName, @NonNull RobotoTextView txtAccountNumber,
      @NonNull RobotoTextView txtNickName) {
    this.rootView = rootView;
    this.cardAccountDetails = cardAccountDetails;
    this.layoutCheckBoxSelected = layoutCheckBoxSelected;
    this.txtAccountName = txtAccountName;
    this.txtAccountNumber = txtAccountNumber;
    this.txtNickName = txtNickName;
  }

  /**
   * Throws NullPointerException naming the first missing id. Throws ClassCastException if rootView
   * is not a ConstraintLayout or a found view has a different type from its field.
   */
  @NonNull
  public static AccountDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in field order. A null result leaves the block with id still holding the id just
    // tried, which the message then names.
    missingId: {
      id = R.IdResources.card_account_details;
      CardView cardAccountDetails = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardAccountDetails == null) {
        break missingId;
      }

      id = R.IdResources.layout_check_box_selected;
      FrameLayout layoutCheckBoxSelected = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutCheckBoxSelected == null) {
        break missingId;
      }

      id = R.IdResources.txt_account_name;
      RobotoTextView txtAccountName = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtAccountName == null) {
        break missingId;
      }

      id = R.IdResources.txt_account_number;
      RobotoTextView txtAccountNumber = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtAccountNumber == null) {
        break missingId;
      }

      id = R.IdResources.txt_nick_name;
      RobotoTextView txtNickName = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtNickName == null) {
        break missingId;
      }

      return new AccountDetailsBinding((ConstraintLayout) rootView, cardAccountDetails,
          layoutCheckBoxSelected, txtAccountName, txtAccountNumber, txtNickName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
