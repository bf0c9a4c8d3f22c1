package offers.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import au.com.afg.offers.R;
import au.com.valrevan.view.robotto.RobotoTextView;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the required views of an account row with a balance and an inline error, rooted at a
 * ConstraintLayout that is also exposed as container.
 */
public final class AccountBalanceBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardAccountDetails;

  @NonNull
  public final LinearLayout inlineError;

  @NonNull
  public final FrameLayout layoutCheckBoxSelected;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RobotoTextView txtAccountBalance;

  @NonNull
  public final RobotoTextView txtAccountName;

  @NonNull
  public final RobotoTextView txtAccountNumber;

  @NonNull
  public final RobotoTextView txtError;

  @NonNull
  public final RobotoTextView txtNickName;

  private AccountBalanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardAccountDetails, @NonNull LinearLayout inlineError,
      @NonNull FrameLayout layoutCheckBoxSelected, @NonNull ConstraintLayout container,
      @NonNull RobotoTextView txtAccountBalance, @NonNull RobotoTextView txtAccountName,
      @NonNull RobotoTextView txtAccountNumber, @NonNull RobotoTextView txtError,
      @NonNull RobotoTextView txtNickName) {
    this.rootView = rootView;
    this.cardAccountDetails = cardAccountDetails;
    this.inlineError = inlineError;
    this.layoutCheckBoxSelected = layoutCheckBoxSelected;
    this.container = container;
    this.txtAccountBalance = txtAccountBalance;
    this.txtAccountName = txtAccountName;
    this.txtAccountNumber = txtAccountNumber;
    this.txtError = txtError;
    this.txtNickName = txtNickName;
  }

  /**
   * The root cast happens after three lookups. If one of those three views is missing, its id is
   * reported first; otherwise a root that is not a ConstraintLayout throws ClassCastException
   * before the remaining views are checked.
   */
  @NonNull
  public static AccountBalanceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The lookup order decides which missing id is reported. container has no id of its own, so it
    // never appears in the message.
    missingId: {
      id = R.IdResources.card_account_details;
      CardView cardAccountDetails = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardAccountDetails == null) {
        break missingId;
      }

      id = R.IdResources.inline_error;
      LinearLayout inlineError = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (inlineError == null) {
        break missingId;
      }

      id = R.IdResources.layout_check_box_selected;
      FrameLayout layoutCheckBoxSelected = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutCheckBoxSelected == null) {
        break missingId;
      }

      // The root layout also serves as the container view.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // The container step makes no lookup and leaves id unchanged. id is reassigned here before
      // the next check, so a later failure still names the right view.
      id = R.IdResources.txt_account_balance;
      RobotoTextView txtAccountBalance = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtAccountBalance == null) {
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

      id = R.IdResources.txt_error;
      RobotoTextView txtError = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtError == null) {
        break missingId;
      }

      id = R.IdResources.txt_nick_name;
      RobotoTextView txtNickName = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtNickName == null) {
        break missingId;
      }

      // container is passed both as the root and as the container field, so the two always refer
      // to the same object. Changing the root type means changing both parameters.
      return new AccountBalanceBinding(container, cardAccountDetails, inlineError,
          layoutCheckBoxSelected, container, txtAccountBalance, txtAccountName, txtAccountNumber,
          txtError, txtNickName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
