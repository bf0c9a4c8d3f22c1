package offers.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import au.com.afg.offers.R;
import au.com.valrevan.view.robotto.RobotoTextView;
import androidx.viewbinding.ViewBindings;

/**
 * Wraps a CardView root that holds one required text view, txt.
 */
public final class SingleTextBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RobotoTextView txt;

  private SingleTextBinding(@NonNull CardView rootView, @NonNull RobotoTextView txt) {
    this.rootView = rootView;
    this.txt = txt;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleTextBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // With a single lookup, txt is the only id the error can name. A root that is not a CardView
    // fails the cast at the return.
    missingId: {
      id = R.IdResources.txt;
      RobotoTextView txt = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (txt == null) {
        break missingId;
      }

      return new SingleTextBinding((CardView) rootView, txt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
