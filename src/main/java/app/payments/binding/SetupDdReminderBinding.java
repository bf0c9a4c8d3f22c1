/*
 * Binds the item_setup_dd_reminder_item layout to typed fields. inflate creates the view tree, and
 * bind looks up its five required children by id, failing with a NullPointerException that names
 * the first id not found. The resulting object exposes the children as final fields and the
 * FrameLayout root through getRoot.
 */
package app.payments.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.afg.payments.R;
import au.com.valrevan.view.robotto.RobotoButton;
import au.com.valrevan.widget.ColorFilterImageView;

public final class SetupDdReminderBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RobotoButton noThanksButton;

  @NonNull
  public final ColorFilterImageView reminderImageView;

  @NonNull
  public final TextView reminderTitleText;

  @NonNull
  public final RobotoButton setupDirectDebitButton;

  @NonNull
  public final Space spacer;

  private SetupDdReminderBinding(@NonNull FrameLayout rootView,
      @NonNull RobotoButton noThanksButton, @NonNull ColorFilterImageView reminderImageView,
      @NonNull TextView reminderTitleText, @NonNull RobotoButton setupDirectDebitButton,
      @NonNull Space spacer) {
    this.rootView = rootView;
    this.noThanksButton = noThanksButton;
    this.reminderImageView = reminderImageView;
    this.reminderTitleText = reminderTitleText;
    this.setupDirectDebitButton = setupDirectDebitButton;
    this.spacer = spacer;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * The layout is always inflated with attachToRoot false, so parent only supplies layout params;
   * the root is added to parent by hand when attachToParent is true, which needs a non-null
   * parent.
   */
  @NonNull
  public static SetupDdReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_setup_dd_reminder_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout containing all five ids; otherwise the cast at the end throws
   * ClassCastException.
   */
  @NonNull
  public static SetupDdReminderBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so when a break leaves the labeled block, id
    // holds the first id that was not found; for example, a missing title text leaves id at
    // R.id.repayment_setup_reminder_title_text, after the button and image were found.
    missingId: {
      id = R.id.no_thanks_button;
      RobotoButton noThanksButton = (RobotoButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (noThanksButton == null) {
        break missingId;
      }

      id = R.id.repayment_setup_reminder_image_view;
      ColorFilterImageView reminderImageView = (ColorFilterImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (reminderImageView == null) {
        break missingId;
      }

      id = R.id.repayment_setup_reminder_title_text;
      TextView reminderTitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (reminderTitleText == null) {
        break missingId;
      }

      id = R.id.setup_direct_debit_button;
      RobotoButton setupDirectDebitButton = (RobotoButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (setupDirectDebitButton == null) {
        break missingId;
      }

      id = R.id.space;
      Space spacer = (Space) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      // Reached only when all five views were found.
      return new SetupDdReminderBinding((FrameLayout) rootView, noThanksButton, reminderImageView,
          reminderTitleText, setupDirectDebitButton, spacer);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
