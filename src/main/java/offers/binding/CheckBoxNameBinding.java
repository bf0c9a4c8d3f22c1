package offers.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import au.com.afg.offers.R;
import au.com.valrevan.view.robotto.RobotoCheckBox;
import au.com.valrevan.view.robotto.RobotoTextView;
import androidx.viewbinding.ViewBindings;

/**
 * Holds typed references to the required views of a layout whose root is a CardView. Instances
 * come only from bind.
 */
public final class CheckBoxNameBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RobotoCheckBox checkBox;

  @NonNull
  public final RobotoTextView txtName;

  private CheckBoxNameBinding(@NonNull CardView rootView, @NonNull RobotoCheckBox checkBox,
      @NonNull RobotoTextView txtName) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.txtName = txtName;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckBoxNameBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The lookup order decides which id is reported when several views are missing. id must be
    // assigned before each lookup so the message names the right view.
    missingId: {
      id = R.IdResources.checkbox;
      RobotoCheckBox checkBox = (RobotoCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.IdResources.txt_name;
      RobotoTextView txtName = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      return new CheckBoxNameBinding((CardView) rootView, checkBox, txtName);
    }
    // getResourceName returns the "package:type/entry" form, so the message ends in something like
    // "id/checkbox".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
