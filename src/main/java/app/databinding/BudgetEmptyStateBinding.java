/*
 * Binds the item_budget_empty_state layout, whose root is a CustomRoundCardView, to typed fields
 * for four required children. inflate builds the view tree and hands it to bind. bind finds each
 * child by id, throws at the first missing one, and returns an immutable binding. getRoot then
 * gives back the card so the caller can place it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import au.com.afg.R;
import au.com.valrevan.view.robotto.RobotoTextView;
import au.com.valrevan.widget.CustomRoundCardView;

import androidx.viewbinding.ViewBindings;

public final class BudgetEmptyStateBinding {
  @NonNull
  private final CustomRoundCardView rootView;

  @NonNull
  public final RobotoTextView btnAddBudget;

  @NonNull
  public final AppCompatImageView imgIcon;

  @NonNull
  public final RobotoTextView txtBody;

  @NonNull
  public final RobotoTextView txtTitle;

  /**
   * The constructor is private, so a binding exists only after bind has found all four children.
   */
  private BudgetEmptyStateBinding(@NonNull CustomRoundCardView rootView,
      @NonNull RobotoTextView btnAddBudget, @NonNull AppCompatImageView imgIcon,
      @NonNull RobotoTextView txtBody, @NonNull RobotoTextView txtTitle) {
    this.rootView = rootView;
    this.btnAddBudget = btnAddBudget;
    this.imgIcon = imgIcon;
    this.txtBody = txtBody;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public CustomRoundCardView getRoot() {
    return rootView;
  }

  /**
   * The layout is inflated with attachToRoot false, so a given parent only supplies layout
   * parameters. The root is then attached by hand, which keeps the inflated card as the view
   * handed to bind rather than the parent. When attachToParent is true, parent must be non-null,
   * because addView is called on it.
   */
  @NonNull
  public static BudgetEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_budget_empty_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind also accepts a tree inflated elsewhere, as long as it contains these ids and its root is
   * a CustomRoundCardView.
   */
  @NonNull
  public static BudgetEmptyStateBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // The lookup order is btn_add_budget, img_icon, txt_body, then txt_title. If several are
    // absent, the error names the earliest of them.
    missingId: {
      id = R.id.btn_add_budget;
      RobotoTextView btnAddBudget = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnAddBudget == null) {
        break missingId;
      }

      id = R.id.img_icon;
      AppCompatImageView imgIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.txt_body;
      RobotoTextView txtBody = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtBody == null) {
        break missingId;
      }

      id = R.id.txt_title;
      RobotoTextView txtTitle = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root is cast only after the four lookups succeed, so a root of the wrong type surfaces
      // as ClassCastException.
      return new BudgetEmptyStateBinding((CustomRoundCardView) rootView, btnAddBudget, imgIcon,
          txtBody, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
