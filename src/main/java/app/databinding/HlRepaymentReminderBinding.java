/*
 * Binds the image and two texts of a reminder layout that is inflated straight into a caller's
 * container. inflate attaches the layout's views to the given parent, then binds that parent, so
 * getRoot returns the container itself. bind looks up the three views by id in order and throws,
 * naming the first one missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import au.com.afg.R;
import au.com.valrevan.widget.ColorFilterImageView;

public final class HlRepaymentReminderBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView repaymentReminderDescriptionText;

  @NonNull
  public final ColorFilterImageView repaymentReminderImageView;

  @NonNull
  public final TextView repaymentReminderTitleText;

  private HlRepaymentReminderBinding(@NonNull View rootView,
      @NonNull TextView repaymentReminderDescriptionText,
      @NonNull ColorFilterImageView repaymentReminderImageView,
      @NonNull TextView repaymentReminderTitleText) {
    this.rootView = rootView;
    this.repaymentReminderDescriptionText = repaymentReminderDescriptionText;
    this.repaymentReminderImageView = repaymentReminderImageView;
    this.repaymentReminderTitleText = repaymentReminderTitleText;
  }

  @NonNull
  public View getRoot() {
    // Returns whatever view bind searched. After inflate, that is the parent container, not a view
    // created from the layout.
    return rootView;
  }

  @NonNull
  public static HlRepaymentReminderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at runtime. A null parent is stopped here, before inflating,
    // with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent because parent is non-null. The views land in
    // the container before bind runs.
    inflater.inflate(R.layout.layout_hl_repayment_reminder, parent);
    // bind searches all of parent's children in order. Other views in parent that carry these ids
    // could be matched before the inflated ones.
    return bind(parent);
  }

  @NonNull
  public static HlRepaymentReminderBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found.
    int id;
    // For example, if the description text is found but repayment_reminder_image_view is not, id
    // holds that image id when the block is left.
    missingId: {
      id = R.id.repayment_reminder_description_text;
      TextView repaymentReminderDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (repaymentReminderDescriptionText == null) {
        break missingId;
      }

      id = R.id.repayment_reminder_image_view;
      ColorFilterImageView repaymentReminderImageView = ViewBindings.findChildViewById(rootView, id);
      if (repaymentReminderImageView == null) {
        break missingId;
      }

      id = R.id.repayment_reminder_title_text;
      TextView repaymentReminderTitleText = ViewBindings.findChildViewById(rootView, id);
      if (repaymentReminderTitleText == null) {
        break missingId;
      }

      // No cast is applied to the root, so any View subtype works here.
      return new HlRepaymentReminderBinding(rootView, repaymentReminderDescriptionText,
          repaymentReminderImageView, repaymentReminderTitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
