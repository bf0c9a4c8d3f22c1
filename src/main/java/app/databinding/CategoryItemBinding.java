package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import au.com.afg.R;
import au.com.valrevan.view.robotto.RobotoTextView;

import androidx.viewbinding.ViewBindings;

/**
 * Binding for a category row under a FrameLayout root: a label and an icon. Instances come only
 * from bind.
 */
public final class CategoryItemBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RobotoTextView category;

  @NonNull
  public final ImageView categoryIcon;

  @NonNull
  public final FrameLayout container;

  private CategoryItemBinding(@NonNull FrameLayout rootView, @NonNull RobotoTextView category,
      @NonNull ImageView categoryIcon, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.category = category;
    this.categoryIcon = categoryIcon;
    this.container = container;
  }

  @NonNull
  public static CategoryItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.ViewIds.category;
      RobotoTextView category = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      // The categoryIcon id is camelCase, unlike the other ids, and is used as it stands.
      id = R.ViewIds.categoryIcon;
      ImageView categoryIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (categoryIcon == null) {
        break missingId;
      }

      // container is the root itself, the same object as rootView. A root that is not a
      // FrameLayout throws ClassCastException here.
      FrameLayout container = (FrameLayout) rootView;

      return new CategoryItemBinding((FrameLayout) rootView, category, categoryIcon, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
