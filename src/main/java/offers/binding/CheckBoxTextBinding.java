package offers.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import au.com.afg.offers.R;
import au.com.valrevan.view.robotto.RobotoCheckBox;
import au.com.valrevan.view.robotto.RobotoTextView;
import androidx.viewbinding.ViewBindings;

/**
 * Same shape as CheckBoxNameBinding, but the text view's id is txt rather than txt_name. Neither
 * binding can bind the other's layout.
 */
public final class CheckBoxTextBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RobotoCheckBox checkBox;

  @NonNull
  public final RobotoTextView txt;

  private CheckBoxTextBinding(@NonNull CardView rootView, @NonNull RobotoCheckBox checkBox,
      @NonNull RobotoTextView txt) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.txt = txt;
  }

  @NonNull
  public static CheckBoxTextBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // A missing checkbox is reported ahead of a missing txt, because the checkbox is looked up
    // first.
    missingId: {
      id = R.IdResources.checkbox;
      RobotoCheckBox checkBox = (RobotoCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.IdResources.txt;
      RobotoTextView txt = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (txt == null) {
        break missingId;
      }

      return new CheckBoxTextBinding((CardView) rootView, checkBox, txt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
