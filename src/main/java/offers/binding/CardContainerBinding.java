package offers.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import au.com.afg.offers.R;
import androidx.viewbinding.ViewBindings;

/**
 * Holds three required views under a ConstraintLayout root. layoutCheckBoxSelected uses the same
 * id as in AccountDetailsBinding and AccountBalanceBinding, so each layout must declare it.
 */
public final class CardContainerBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardLayout;

  @NonNull
  public final FrameLayout layoutCheckBoxSelected;

  @NonNull
  public final LinearLayout layoutContainer;

  private CardContainerBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardLayout,
      @NonNull FrameLayout layoutCheckBoxSelected, @NonNull LinearLayout layoutContainer) {
    this.rootView = rootView;
    this.cardLayout = cardLayout;
    this.layoutCheckBoxSelected = layoutCheckBoxSelected;
    this.layoutContainer = layoutContainer;
  }

  @NonNull
  public static CardContainerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Fails on the first absent view in the order card_layout, layout_check_box_selected,
    // layout_container, and the thrown message names that one. A root that is not a
    // ConstraintLayout fails the cast at the return.
    missingId: {
      id = R.IdResources.card_layout;
      CardView cardLayout = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.IdResources.layout_check_box_selected;
      FrameLayout layoutCheckBoxSelected = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutCheckBoxSelected == null) {
        break missingId;
      }

      id = R.IdResources.layout_container;
      LinearLayout layoutContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      return new CardContainerBinding((ConstraintLayout) rootView, cardLayout,
          layoutCheckBoxSelected, layoutContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
