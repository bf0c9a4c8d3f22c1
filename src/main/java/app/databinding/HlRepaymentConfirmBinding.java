/*
 * Binds the eight TextViews of the repayment confirmation layout, arranged as four title and
 * description pairs. The layout is inflated straight into a required parent. bind then searches
 * that parent for every id in order, returning a binding only if all eight are present and
 * otherwise throwing with the name of the first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import au.com.afg.R;
import androidx.viewbinding.ViewBindings;

public final class HlRepaymentConfirmBinding {
  /**
   * Holds whatever view was passed to bind; after inflate, that is the caller's parent.
   */
  private final View rootView;

  public final TextView debitAmountDescription;

  public final TextView debitAmountTitle;

  public final TextView debitFromDescription;

  public final TextView debitFromTitle;

  public final TextView debitToDescription;

  public final TextView debitToTitle;

  /**
   * For this pair the title is declared before the description, the reverse of the other pairs.
   * The constructor and bind keep that same order. Every argument is a TextView, so a transposed
   * pair would compile without error.
   */
  public final TextView debitWhenTitle;

  public final TextView debitWhenDescription;

  private HlRepaymentConfirmBinding(View rootView,
      TextView debitAmountDescription, TextView debitAmountTitle,
      TextView debitFromDescription, TextView debitFromTitle,
      TextView debitToDescription, TextView debitToTitle,
      TextView debitWhenTitle, TextView debitWhenDescription) {
    this.rootView = rootView;
    this.debitAmountDescription = debitAmountDescription;
    this.debitAmountTitle = debitAmountTitle;
    this.debitFromDescription = debitFromDescription;
    this.debitFromTitle = debitFromTitle;
    this.debitToDescription = debitToDescription;
    this.debitToTitle = debitToTitle;
    this.debitWhenTitle = debitWhenTitle;
    this.debitWhenDescription = debitWhenDescription;
  }

  /**
   * A null parent throws NullPointerException naming parent, because this layout has no separate
   * root to inflate on its own.
   */
  public static HlRepaymentConfirmBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout is inflated straight into the parent, which then serves as the root.
    inflater.inflate(R.layout.layout_hl_repayment_confirm, parent);
    return bind(parent);
  }

  /**
   * Every lookup is cast to TextView, so a view of another type under one of these ids fails with
   * ClassCastException instead of the missing-view error.
   */
  public static HlRepaymentConfirmBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.debit_amount_description_text;
      TextView debitAmountDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (debitAmountDescription == null) {
        break missingId;
      }

      id = R.id.debit_amount_title_text;
      TextView debitAmountTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (debitAmountTitle == null) {
        break missingId;
      }

      id = R.id.debit_from_description_text;
      TextView debitFromDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (debitFromDescription == null) {
        break missingId;
      }

      id = R.id.debit_from_title_text;
      TextView debitFromTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (debitFromTitle == null) {
        break missingId;
      }

      id = R.id.debit_to_description_text;
      TextView debitToDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (debitToDescription == null) {
        break missingId;
      }

      id = R.id.debit_to_title_text;
      TextView debitToTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (debitToTitle == null) {
        break missingId;
      }

      id = R.id.debit_when_title_text;
      TextView debitWhenTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (debitWhenTitle == null) {
        break missingId;
      }

      // This id's name does not follow the field's naming, but the lookup goes strictly by this
      // resource id. Renaming it in the layout must be matched here.
      id = R.id.debit_when_title_text_description_text;
      TextView debitWhenDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (debitWhenDescription == null) {
        break missingId;
      }

      return new HlRepaymentConfirmBinding(rootView, debitAmountDescription, debitAmountTitle,
          debitFromDescription, debitFromTitle, debitToDescription, debitToTitle,
          debitWhenTitle, debitWhenDescription);
    }
    // id still holds the last id tried. For example, it is R.id.debit_to_title_text if the first
    // five views were found and the sixth was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
