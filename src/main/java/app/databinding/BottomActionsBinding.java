/*
 * Gives typed access to the seven required children of a LinearLayout root. The only entry point
 * is bind. It looks up each child by id under the given root, throws at the first one that is
 * absent, and otherwise casts the root and passes every view to the private constructor. All
 * fields are final, so a binding never changes after bind returns.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import au.com.afg.R;
import au.com.valrevan.view.robotto.RobotoTextView;
import au.com.valrevan.widget.ColorFilterFab;

import androidx.viewbinding.ViewBindings;

public final class BottomActionsBinding {
  /**
   * This is the same View object that was passed to bind, cast to LinearLayout once every child
   * has been found.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout customiseContainer;

  @NonNull
  public final ColorFilterFab fabSettings;

  @NonNull
  public final ColorFilterFab fabShowAll;

  @NonNull
  public final ImageView img;

  @NonNull
  public final LinearLayout layoutHeaderHiddenItems;

  @NonNull
  public final LinearLayout layoutShowAll;

  @NonNull
  public final RobotoTextView txtNumberItemsHidden;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null.
   */
  private BottomActionsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout customiseContainer, @NonNull ColorFilterFab fabSettings,
      @NonNull ColorFilterFab fabShowAll, @NonNull ImageView img,
      @NonNull LinearLayout layoutHeaderHiddenItems, @NonNull LinearLayout layoutShowAll,
      @NonNull RobotoTextView txtNumberItemsHidden) {
    this.rootView = rootView;
    this.customiseContainer = customiseContainer;
    this.fabSettings = fabSettings;
    this.fabShowAll = fabShowAll;
    this.img = img;
    this.layoutHeaderHiddenItems = layoutHeaderHiddenItems;
    this.layoutShowAll = layoutShowAll;
    this.txtNumberItemsHidden = txtNumberItemsHidden;
  }

  @NonNull
  public static BottomActionsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // The labeled block lets any failed lookup leave through break, which skips the return and
    // lands on the error path. id is reassigned just before each lookup, so at that point it still
    // holds the id that was not found.
    missingId: {
      id = R.id.customise_container;
      // A view that has this id but is not a LinearLayout fails here with ClassCastException, not
      // with the missing-view message.
      LinearLayout customiseContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (customiseContainer == null) {
        break missingId;
      }

      id = R.id.fab_settings;
      ColorFilterFab fabSettings = (ColorFilterFab) ViewBindings.findChildViewById(rootView, id);
      if (fabSettings == null) {
        break missingId;
      }

      id = R.id.fab_show_all;
      ColorFilterFab fabShowAll = (ColorFilterFab) ViewBindings.findChildViewById(rootView, id);
      if (fabShowAll == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.layout_header_hidden_items;
      LinearLayout layoutHeaderHiddenItems = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutHeaderHiddenItems == null) {
        break missingId;
      }

      id = R.id.layout_show_all;
      LinearLayout layoutShowAll = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutShowAll == null) {
        break missingId;
      }

      id = R.id.txt_number_items_hidden;
      RobotoTextView txtNumberItemsHidden = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtNumberItemsHidden == null) {
        break missingId;
      }

      // The root is cast only after all seven children are found. If the root is not a
      // LinearLayout, the cast throws ClassCastException instead of the missing-view error.
      return new BottomActionsBinding((LinearLayout) rootView, customiseContainer, fabSettings,
          fabShowAll, img, layoutHeaderHiddenItems, layoutShowAll, txtNumberItemsHidden);
    }
    // getResourceName turns the numeric id into its full name, package:id/entry. For example, if
    // fab_show_all is absent, the first two lookups succeed and the message names fab_show_all.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
