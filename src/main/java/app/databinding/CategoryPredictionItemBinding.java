/*
 * Looks up the row's two required children by id and pairs them with the root; a missing child
 * stops the lookup, and its resource name goes into the thrown error.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import au.com.afg.R;

/**
 * Binds one predicted category of the select category screen: the tappable row and its text.
 */
public final class CategoryPredictionItemBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final TextView categoryText;

  private CategoryPredictionItemBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout itemLayout, @NonNull TextView categoryText) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.categoryText = categoryText;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryPredictionItemBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so after an early break it names the view that was not
    // found: with item_layout present but category_text absent, the message names category_text.
    int id;
    missingId: {
      id = R.id.item_layout;
      LinearLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.category_text;
      TextView categoryText = ViewBindings.findChildViewById(rootView, id);
      if (categoryText == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new CategoryPredictionItemBinding((FrameLayout) rootView, itemLayout, categoryText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
