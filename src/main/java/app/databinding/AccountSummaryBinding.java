/*
 * Binds the four required children of a LinearLayout root: an AccountGroupingAccountView, a
 * CustomRoundCardView, an image and a Space. bind finds them by id in alphabetical order and
 * throws naming the first id that is not found. Otherwise it casts the root to LinearLayout and
 * builds the binding through the private constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import au.com.afg.R;
import au.com.valrevan.account.view.AccountGroupingAccountView;
import au.com.valrevan.widget.ColorFilterImageView;
import au.com.valrevan.widget.CustomRoundCardView;

public final class AccountSummaryBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AccountGroupingAccountView accountSummaryView;

  @NonNull
  public final CustomRoundCardView accountViewContainer;

  @NonNull
  public final ColorFilterImageView imgDrag;

  /**
   * Typed as android.widget.Space, so the view found under spaceForShadow must be a Space, or the
   * assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final Space spaceForShadow;

  private AccountSummaryBinding(@NonNull LinearLayout rootView,
      @NonNull AccountGroupingAccountView accountSummaryView,
      @NonNull CustomRoundCardView accountViewContainer, @NonNull ColorFilterImageView imgDrag,
      @NonNull Space spaceForShadow) {
    this.rootView = rootView;
    this.accountSummaryView = accountSummaryView;
    this.accountViewContainer = accountViewContainer;
    this.imgDrag = imgDrag;
    this.spaceForShadow = spaceForShadow;
  }

  @NonNull
  public static AccountSummaryBinding bind(@NonNull View rootView) {
    // Looks up each required child; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.account_summary_view;
      AccountGroupingAccountView accountSummaryView = ViewBindings.findChildViewById(rootView, id);
      if (accountSummaryView == null) {
        break missingId;
      }

      id = R.id.account_view_container;
      CustomRoundCardView accountViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (accountViewContainer == null) {
        break missingId;
      }

      id = R.id.img_drag;
      ColorFilterImageView imgDrag = ViewBindings.findChildViewById(rootView, id);
      if (imgDrag == null) {
        break missingId;
      }

      id = R.id.spaceForShadow;
      Space spaceForShadow = ViewBindings.findChildViewById(rootView, id);
      if (spaceForShadow == null) {
        break missingId;
      }

      // Every one of the four lookups has succeeded by this point; the root must be a LinearLayout
      // for the cast to pass.
      return new AccountSummaryBinding((LinearLayout) rootView, accountSummaryView,
          accountViewContainer, imgDrag, spaceForShadow);
    }
    // id still holds the value set before the failed lookup, e.g. R.id.img_drag when only the drag
    // image is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
