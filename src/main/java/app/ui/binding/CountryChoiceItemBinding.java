/*
 * Binds a selectable country row: a CardView root containing a RobotoCheckBox, a RobotoTextView
 * and an EmojiAppCompatTextView with id txt_flag. inflate optionally attaches the new tree to the
 * parent and then calls bind. bind resolves the three children in order and throws a
 * NullPointerException naming the first one that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.emoji.widget.EmojiAppCompatTextView;
import androidx.viewbinding.ViewBindings;

import au.com.afg.ntb.R;
import au.com.valrevan.view.robotto.RobotoCheckBox;
import au.com.valrevan.view.robotto.RobotoTextView;

public final class CountryChoiceItemBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RobotoCheckBox checkbox;

  @NonNull
  public final RobotoTextView txt;

  /**
   * This view comes from the androidx emoji library, which renders emoji through EmojiCompat
   * instead of relying only on the platform font.
   */
  @NonNull
  public final EmojiAppCompatTextView txtFlag;

  private CountryChoiceItemBinding(@NonNull CardView rootView, @NonNull RobotoCheckBox checkbox,
      @NonNull RobotoTextView txt, @NonNull EmojiAppCompatTextView txtFlag) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.txt = txt;
    this.txtFlag = txtFlag;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CountryChoiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_country_choice, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountryChoiceItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // Each step overwrites id before its lookup, so an early exit leaves id naming the missing
    // view.
    missingId: {
      id = R.id.checkbox;
      RobotoCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.txt;
      RobotoTextView txt = ViewBindings.findChildViewById(rootView, id);
      if (txt == null) {
        break missingId;
      }

      id = R.id.txt_flag;
      EmojiAppCompatTextView txtFlag = ViewBindings.findChildViewById(rootView, id);
      if (txtFlag == null) {
        break missingId;
      }

      // The constructor is reached only when all three children were found. The root must be a
      // CardView, or the cast throws ClassCastException.
      return new CountryChoiceItemBinding((CardView) rootView, checkbox, txt, txtFlag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
