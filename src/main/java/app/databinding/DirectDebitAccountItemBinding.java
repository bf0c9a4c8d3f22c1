package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import au.com.afg.R;
import au.com.valrevan.widget.PayeeFloatingActionButton;
import androidx.viewbinding.ViewBindings;

/**
 * Typed references for a direct debit account row. It can only be built through bind, from an
 * already inflated view.
 */
public final class DirectDebitAccountItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accountNameText;

  @NonNull
  public final TextView accountNumberText;

  @NonNull
  public final PayeeFloatingActionButton payeeButton;

  @NonNull
  public final View divider;

  private DirectDebitAccountItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accountNameText, @NonNull TextView accountNumberText,
      @NonNull PayeeFloatingActionButton payeeButton, @NonNull View divider) {
    this.rootView = rootView;
    this.accountNameText = accountNameText;
    this.accountNumberText = accountNumberText;
    this.payeeButton = payeeButton;
    this.divider = divider;
  }

  /**
   * Checks the four required views in order and reports the first missing one by resource name.
   * The root must be a ConstraintLayout.
   */
  @NonNull
  public static DirectDebitAccountItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.ViewIds.dd_account_name_text;
      TextView accountNameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (accountNameText == null) {
        break missingId;
      }

      id = R.ViewIds.dd_account_number_txt;
      TextView accountNumberText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (accountNumberText == null) {
        break missingId;
      }

      id = R.ViewIds.payee_floating_action_button;
      PayeeFloatingActionButton payeeButton = (PayeeFloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (payeeButton == null) {
        break missingId;
      }

      id = R.ViewIds.view_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root cast runs only after all four views were found, so a missing view is reported
      // before a wrong root type.
      return new DirectDebitAccountItemBinding((ConstraintLayout) rootView, accountNameText,
          accountNumberText, payeeButton, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
