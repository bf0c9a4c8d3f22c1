package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import au.com.afg.R;
import au.com.valrevan.view.robotto.RobotoTextView;
import au.com.valrevan.widget.ColorFilterImageView;

import androidx.viewbinding.ViewBindings;

/**
 * Binds an icon-and-text row: one left icon, three right icons with their container, and two text
 * views. All fields are non-null once bind returns.
 */
public final class IconTextItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ColorFilterImageView iconTextItemIconLeft;

  @NonNull
  public final ColorFilterImageView iconTextItemIconRight1;

  @NonNull
  public final ColorFilterImageView iconTextItemIconRight2;

  @NonNull
  public final ColorFilterImageView iconTextItemIconRight3;

  @NonNull
  public final LinearLayout iconTextItemIconRightContainer;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RobotoTextView text;

  @NonNull
  public final RobotoTextView textAutoSizing;

  private IconTextItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ColorFilterImageView iconTextItemIconLeft,
      @NonNull ColorFilterImageView iconTextItemIconRight1,
      @NonNull ColorFilterImageView iconTextItemIconRight2,
      @NonNull ColorFilterImageView iconTextItemIconRight3,
      @NonNull LinearLayout iconTextItemIconRightContainer, @NonNull ConstraintLayout container,
      @NonNull RobotoTextView text, @NonNull RobotoTextView textAutoSizing) {
    this.rootView = rootView;
    this.iconTextItemIconLeft = iconTextItemIconLeft;
    this.iconTextItemIconRight1 = iconTextItemIconRight1;
    this.iconTextItemIconRight2 = iconTextItemIconRight2;
    this.iconTextItemIconRight3 = iconTextItemIconRight3;
    this.iconTextItemIconRightContainer = iconTextItemIconRightContainer;
    this.container = container;
    this.text = text;
    this.textAutoSizing = textAutoSizing;
  }

  @NonNull
  public static IconTextItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.ViewIds.icon_text_item_icon_left;
      ColorFilterImageView iconTextItemIconLeft = (ColorFilterImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconTextItemIconLeft == null) {
        break missingId;
      }

      // Each of the three right icons is required. A layout without one of them fails bind instead
      // of leaving a null field.
      id = R.ViewIds.icon_text_item_icon_right_1;
      ColorFilterImageView iconTextItemIconRight1 = (ColorFilterImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconTextItemIconRight1 == null) {
        break missingId;
      }

      id = R.ViewIds.icon_text_item_icon_right_2;
      ColorFilterImageView iconTextItemIconRight2 = (ColorFilterImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconTextItemIconRight2 == null) {
        break missingId;
      }

      id = R.ViewIds.icon_text_item_icon_right_3;
      ColorFilterImageView iconTextItemIconRight3 = (ColorFilterImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconTextItemIconRight3 == null) {
        break missingId;
      }

      id = R.ViewIds.icon_text_item_icon_right_container;
      LinearLayout iconTextItemIconRightContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (iconTextItemIconRightContainer == null) {
        break missingId;
      }

      // container is the root, taken between lookups without a null check. A root that is not a
      // ConstraintLayout throws ClassCastException here, before the text lookups run.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Field names drop the icon_text_item_ prefix. text maps to icon_text_item_text, and
      // textAutoSizing maps to icon_text_item_text_auto_sizing.
      id = R.ViewIds.icon_text_item_text;
      RobotoTextView text = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.ViewIds.icon_text_item_text_auto_sizing;
      RobotoTextView textAutoSizing = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (textAutoSizing == null) {
        break missingId;
      }

      return new IconTextItemBinding((ConstraintLayout) rootView, iconTextItemIconLeft,
          iconTextItemIconRight1, iconTextItemIconRight2, iconTextItemIconRight3,
          iconTextItemIconRightContainer, container, text, textAutoSizing);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
