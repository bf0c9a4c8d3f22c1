/*
 * Binds the five required child views of a ConstraintLayout root into public final fields. bind
 * looks each one up by id and jumps to the throw on the first null; otherwise it casts the root
 * and calls the private constructor. No inflate or getRoot is offered, so callers supply a root
 * that is already inflated.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import au.com.afg.R;
import au.com.valrevan.widget.ColorFilterImageView;

public final class AccountSelectorBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accountNameText;

  @NonNull
  public final TextView accountNumberText;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ColorFilterImageView editIcon;

  @NonNull
  public final TextView selectAccountText;

  /**
   * Parameters follow the same order as the lookups in bind.
   */
  private AccountSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ColorFilterImageView editIcon, @NonNull TextView accountNameText,
      @NonNull TextView accountNumberText, @NonNull TextView selectAccountText,
      @NonNull View dividerView) {
    this.rootView = rootView;
    this.editIcon = editIcon;
    this.accountNameText = accountNameText;
    this.accountNumberText = accountNumberText;
    this.selectAccountText = selectAccountText;
    this.dividerView = dividerView;
  }

  @NonNull
  public static AccountSelectorBinding bind(@NonNull View rootView) {
    // Looks up each required child; the id of the first missing one is reported.
    int id;
    missingId: {
      // Lookups run in alphabetical order of id names, from iv_edit to view_divider; if
      // tv_account_number and view_divider are both absent, only tv_account_number is named in the
      // exception.
      id = R.id.iv_edit;
      ColorFilterImageView editIcon = ViewBindings.findChildViewById(rootView, id);
      if (editIcon == null) {
        break missingId;
      }

      id = R.id.tv_account_name;
      TextView accountNameText = ViewBindings.findChildViewById(rootView, id);
      if (accountNameText == null) {
        break missingId;
      }

      id = R.id.tv_account_number;
      TextView accountNumberText = ViewBindings.findChildViewById(rootView, id);
      if (accountNumberText == null) {
        break missingId;
      }

      id = R.id.tv_select_account;
      TextView selectAccountText = ViewBindings.findChildViewById(rootView, id);
      if (selectAccountText == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; a root of another type throws ClassCastException here
      // even though all five lookups succeeded.
      return new AccountSelectorBinding((ConstraintLayout) rootView, editIcon, accountNameText,
          accountNumberText, selectAccountText, dividerView);
    }
    // Reached only through a break, with id holding the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
