/*
 * Holds typed references to the nine required child views of a card layout, so callers reach them
 * without repeated id lookups. The static bind is the only way to build one, since the constructor
 * is private. It finds each child by resource id, stops at the first id that yields null and
 * throws with that id's resource name. On success it casts the root to CardView and passes every
 * found view to the constructor. Nothing here inflates a layout, so the caller must already hold
 * an inflated root.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import au.com.afg.R;
import au.com.valrevan.widget.PillTextView;

import com.google.android.material.button.MaterialButton;

public final class AccountDetailsBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView accountDescriptionText;

  @NonNull
  public final TextView accountNameText;

  @NonNull
  public final TextView accountNumberText;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final PillTextView feePill;

  @NonNull
  public final PillTextView repaymentPill;

  @NonNull
  public final MaterialButton setupManageDirectDebitButton;

  @NonNull
  public final View space;

  @NonNull
  public final View viewDivider;

  /**
   * Takes the views in a different order from the lookups in bind, so a new argument must be
   * matched by name, not by position.
   */
  private AccountDetailsBinding(@NonNull CardView rootView,
      @NonNull TextView accountDescriptionText, @NonNull TextView accountNameText,
      @NonNull TextView accountNumberText, @NonNull ConstraintLayout content,
      @NonNull PillTextView feePill, @NonNull PillTextView repaymentPill,
      @NonNull MaterialButton setupManageDirectDebitButton, @NonNull View space,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.accountDescriptionText = accountDescriptionText;
    this.accountNameText = accountNameText;
    this.accountNumberText = accountNumberText;
    this.content = content;
    this.feePill = feePill;
    this.repaymentPill = repaymentPill;
    this.setupManageDirectDebitButton = setupManageDirectDebitButton;
    this.space = space;
    this.viewDivider = viewDivider;
  }

  @NonNull
  public static AccountDetailsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the id of the first missing one is reported.
    int id;
    // The labelled block lets any failed lookup jump straight past the return to the throw below,
    // while id still holds the value set just before that lookup; assigning id after its lookup
    // would report the previous child instead.
    missingId: {
      // Ids are tried in alphabetical order of their resource names, so when several are absent
      // the first alphabetically is reported: with both space and view_divider gone, the message
      // names space.
      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.setup_manage_direct_debit_button;
      MaterialButton setupManageDirectDebitButton = ViewBindings.findChildViewById(rootView, id);
      if (setupManageDirectDebitButton == null) {
        break missingId;
      }

      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_hl_account_description;
      TextView accountDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (accountDescriptionText == null) {
        break missingId;
      }

      id = R.id.tv_hl_account_name;
      TextView accountNameText = ViewBindings.findChildViewById(rootView, id);
      if (accountNameText == null) {
        break missingId;
      }

      id = R.id.tv_hl_account_number;
      TextView accountNumberText = ViewBindings.findChildViewById(rootView, id);
      if (accountNumberText == null) {
        break missingId;
      }

      id = R.id.tv_pill_fee;
      PillTextView feePill = ViewBindings.findChildViewById(rootView, id);
      if (feePill == null) {
        break missingId;
      }

      id = R.id.tv_pill_repayment;
      PillTextView repaymentPill = ViewBindings.findChildViewById(rootView, id);
      if (repaymentPill == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Reached only when all nine lookups found a view; the cast still throws ClassCastException
      // if the root is not a CardView.
      return new AccountDetailsBinding((CardView) rootView, accountDescriptionText,
          accountNameText, accountNumberText, content, feePill, repaymentPill,
          setupManageDirectDebitButton, space, viewDivider);
    }
    // getResourceName yields the full package:type/entry form, so the message ends in id/ and the
    // entry, such as id/space.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
