/*
 * Binds the layout_savings_account_closure_reminder layout, a ConstraintLayout root, to eighteen
 * typed child views. These are a title text and image, five bullet text views, an indicator view,
 * five ConstraintLayout sections and five description text views. inflate builds the tree and
 * optionally adds it to a parent, then bind looks up every child by id in a fixed order. bind
 * returns a binding only when all eighteen are found; otherwise it throws, naming the first absent
 * id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import au.com.afg.R;
import au.com.valrevan.widget.ColorFilterImageView;

import androidx.viewbinding.ViewBindings;

public final class SavingsAccountClosureReminderBinding {
  /**
   * Private root; bind casts the view it is given to ConstraintLayout before storing it here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bullet1;

  @NonNull
  public final TextView bullet2;

  @NonNull
  public final TextView bullet3;

  @NonNull
  public final TextView bullet4;

  @NonNull
  public final TextView bullet5;

  /**
   * Typed as a plain View, so bind performs no cast for it and accepts any view class under
   * indicator_tile.
   */
  @NonNull
  public final View indicatorTile;

  @NonNull
  public final TextView directDebitDescription;

  @NonNull
  public final TextView interestRateDescription;

  @NonNull
  public final TextView marketplaceDescription;

  @NonNull
  public final TextView payIdDescription;

  @NonNull
  public final TextView statementDescription;

  @NonNull
  public final ConstraintLayout directDebitReminder;

  @NonNull
  public final ColorFilterImageView reminderImage;

  @NonNull
  public final ConstraintLayout interestRateReminder;

  @NonNull
  public final ConstraintLayout marketplaceReminder;

  @NonNull
  public final ConstraintLayout payIdReminder;

  @NonNull
  public final ConstraintLayout statementReminder;

  @NonNull
  public final TextView reminderTitle;

  /**
   * Eleven parameters are TextView and five are ConstraintLayout besides the root. A reordered
   * call would therefore still compile while binding the wrong views, so this order must stay in
   * step with the return in bind.
   */
  private SavingsAccountClosureReminderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bullet1, @NonNull TextView bullet2, @NonNull TextView bullet3,
      @NonNull TextView bullet4, @NonNull TextView bullet5, @NonNull View indicatorTile,
      @NonNull TextView directDebitDescription, @NonNull TextView interestRateDescription,
      @NonNull TextView marketplaceDescription, @NonNull TextView payIdDescription,
      @NonNull TextView statementDescription, @NonNull ConstraintLayout directDebitReminder,
      @NonNull ColorFilterImageView reminderImage, @NonNull ConstraintLayout interestRateReminder,
      @NonNull ConstraintLayout marketplaceReminder, @NonNull ConstraintLayout payIdReminder,
      @NonNull ConstraintLayout statementReminder, @NonNull TextView reminderTitle) {
    this.rootView = rootView;
    this.bullet1 = bullet1;
    this.bullet2 = bullet2;
    this.bullet3 = bullet3;
    this.bullet4 = bullet4;
    this.bullet5 = bullet5;
    this.indicatorTile = indicatorTile;
    this.directDebitDescription = directDebitDescription;
    this.interestRateDescription = interestRateDescription;
    this.marketplaceDescription = marketplaceDescription;
    this.payIdDescription = payIdDescription;
    this.statementDescription = statementDescription;
    this.directDebitReminder = directDebitReminder;
    this.reminderImage = reminderImage;
    this.interestRateReminder = interestRateReminder;
    this.marketplaceReminder = marketplaceReminder;
    this.payIdReminder = payIdReminder;
    this.statementReminder = statementReminder;
    this.reminderTitle = reminderTitle;
  }

  @NonNull
  public static SavingsAccountClosureReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and passes parent only for layout params. Adding the view afterwards
    // keeps root equal to the layout's ConstraintLayout, which bind casts. If attachToParent is
    // true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_savings_account_closure_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SavingsAccountClosureReminderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block past the return, with id still holding
    // the id that failed. The lookups run in declaration order, so if several views are absent
    // only the first is reported.
    missingId: {
      id = R.id.bullet1;
      TextView bullet1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bullet1 == null) {
        break missingId;
      }

      id = R.id.bullet2;
      TextView bullet2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bullet2 == null) {
        break missingId;
      }

      id = R.id.bullet3;
      TextView bullet3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bullet3 == null) {
        break missingId;
      }

      id = R.id.bullet4;
      TextView bullet4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bullet4 == null) {
        break missingId;
      }

      id = R.id.bullet5;
      TextView bullet5 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bullet5 == null) {
        break missingId;
      }

      id = R.id.indicator_tile;
      // The only check here is non-null; with no cast, the indicator lookup cannot fail with
      // ClassCastException.
      View indicatorTile = ViewBindings.findChildViewById(rootView, id);
      if (indicatorTile == null) {
        break missingId;
      }

      id = R.id.reminder_description_text_direct_debit;
      TextView directDebitDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (directDebitDescription == null) {
        break missingId;
      }

      id = R.id.reminder_description_text_interest_rate;
      TextView interestRateDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (interestRateDescription == null) {
        break missingId;
      }

      id = R.id.reminder_description_text_marketplace;
      TextView marketplaceDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (marketplaceDescription == null) {
        break missingId;
      }

      id = R.id.reminder_description_text_payid;
      TextView payIdDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (payIdDescription == null) {
        break missingId;
      }

      id = R.id.reminder_description_text_statement;
      TextView statementDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statementDescription == null) {
        break missingId;
      }

      id = R.id.reminder_direct_debit;
      // The cast requires the view under reminder_direct_debit to be a ConstraintLayout. Otherwise
      // ClassCastException is thrown instead of the missing-view error; the same holds for the
      // other section lookups.
      ConstraintLayout directDebitReminder = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (directDebitReminder == null) {
        break missingId;
      }

      id = R.id.reminder_image_view;
      ColorFilterImageView reminderImage = (ColorFilterImageView) ViewBindings.findChildViewById(rootView, id);
      if (reminderImage == null) {
        break missingId;
      }

      id = R.id.reminder_interest_rate;
      ConstraintLayout interestRateReminder = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (interestRateReminder == null) {
        break missingId;
      }

      id = R.id.reminder_marketplace;
      ConstraintLayout marketplaceReminder = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (marketplaceReminder == null) {
        break missingId;
      }

      id = R.id.reminder_payid;
      ConstraintLayout payIdReminder = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (payIdReminder == null) {
        break missingId;
      }

      id = R.id.reminder_statement;
      ConstraintLayout statementReminder = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (statementReminder == null) {
        break missingId;
      }

      id = R.id.reminder_title_text;
      TextView reminderTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reminderTitle == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed. The root cast throws ClassCastException
      // if the layout's top view is not a ConstraintLayout.
      return new SavingsAccountClosureReminderBinding((ConstraintLayout) rootView, bullet1, bullet2,
          bullet3, bullet4, bullet5, indicatorTile, directDebitDescription, interestRateDescription,
          marketplaceDescription, payIdDescription, statementDescription, directDebitReminder,
          reminderImage, interestRateReminder, marketplaceReminder, payIdReminder, statementReminder,
          reminderTitle);
    }
    // Converts the failed numeric id into its resource name so the exception message identifies
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
