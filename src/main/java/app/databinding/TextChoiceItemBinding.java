/*
 * Binds a card layout with a check box and a text view. Only the three-argument inflate is
 * offered, so a caller always passes a parent (which may be null when not attaching) and an attach
 * flag.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;

import au.com.afg.R;
import au.com.valrevan.view.robotto.RobotoCheckBox;
import au.com.valrevan.view.robotto.RobotoTextView;
import androidx.viewbinding.ViewBindings;

public final class TextChoiceItemBinding {
  private final CardView rootView;

  public final RobotoCheckBox checkbox;

  public final RobotoTextView text;

  private TextChoiceItemBinding(CardView rootView, RobotoCheckBox checkbox,
      RobotoTextView text) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.text = text;
  }

  public CardView getRoot() {
    return rootView;
  }

  public static TextChoiceItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the card root, not parent, is returned for bind. Adding the
    // card to parent is then done explicitly.
    View root = inflater.inflate(R.layout.item_text_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up checkbox, then txt. If both are missing, the message names checkbox, since the first
   * null breaks out.
   */
  public static TextChoiceItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.checkbox;
      RobotoCheckBox checkbox = (RobotoCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.txt;
      RobotoTextView text = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The CardView cast runs last, so a root of another type fails with ClassCastException only
      // after both children are found.
      return new TextChoiceItemBinding((CardView) rootView, checkbox, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
