package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import au.com.afg.R;

import androidx.viewbinding.ViewBindings;

/**
 * Binding for an account row (name, number, icon and divider) under a ConstraintLayout root.
 * Instances come only from bind.
 */
public final class AccountItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accountNameText;

  @NonNull
  public final TextView accountNumberTxt;

  @NonNull
  public final ImageView imgAccountIcon;

  @NonNull
  public final View viewDivider;

  private AccountItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accountNameText, @NonNull TextView accountNumberTxt,
      @NonNull ImageView imgAccountIcon, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.accountNameText = accountNameText;
    this.accountNumberTxt = accountNumberTxt;
    this.imgAccountIcon = imgAccountIcon;
    this.viewDivider = viewDivider;
  }

  @NonNull
  public static AccountItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.ViewIds.account_name_text;
      TextView accountNameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (accountNameText == null) {
        break missingId;
      }

      id = R.ViewIds.account_number_txt;
      TextView accountNumberTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (accountNumberTxt == null) {
        break missingId;
      }

      id = R.ViewIds.img_account_icon;
      ImageView imgAccountIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgAccountIcon == null) {
        break missingId;
      }

      id = R.ViewIds.view_divider;
      // viewDivider is a plain View with no cast, so any view type with this id is accepted.
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException when the root is not a ConstraintLayout.
      return new AccountItemBinding((ConstraintLayout) rootView, accountNameText,
          accountNumberTxt, imgAccountIcon, viewDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
