/*
 * Binds a toolbar view tree that the caller has already inflated, since only bind is offered, with
 * no inflate or getRoot. bind casts the passed view to ConstraintLayout, exposes it as
 * toolbarRoot, and resolves five children by id. A missing child ends bind with an exception that
 * names its id.
 */
package offers.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import au.com.afg.offers.R;
import au.com.valrevan.view.robotto.RobotoTextView;
import au.com.valrevan.widget.ColorFilterImageView;

public final class ToolbarBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ColorFilterImageView imgBackArrow;

  /**
   * The root view itself rather than a looked-up child. Because it is public, it is how callers
   * reach the root here.
   */
  @NonNull
  public final ConstraintLayout toolbarRoot;

  @NonNull
  public final LinearLayout toolbarBackground;

  @NonNull
  public final Space toolbarBackgroundContent;

  @NonNull
  public final FrameLayout toolbarContent;

  @NonNull
  public final RobotoTextView txtTitle;

  private ToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ColorFilterImageView imgBackArrow, @NonNull ConstraintLayout toolbarRoot,
      @NonNull LinearLayout toolbarBackground, @NonNull Space toolbarBackgroundContent,
      @NonNull FrameLayout toolbarContent, @NonNull RobotoTextView txtTitle) {
    this.rootView = rootView;
    this.imgBackArrow = imgBackArrow;
    this.toolbarRoot = toolbarRoot;
    this.toolbarBackground = toolbarBackground;
    this.toolbarBackgroundContent = toolbarBackgroundContent;
    this.toolbarContent = toolbarContent;
    this.txtTitle = txtTitle;
  }

  /**
   * The lookups follow a fixed order, with the root cast placed between the first and second
   * lookups. That order decides which failure a broken layout reports first.
   */
  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      // This is checked before the cast below. If img_back_arrow is missing, the exception names
      // it even when the root is not a ConstraintLayout.
      id = R.id.img_back_arrow;
      ColorFilterImageView imgBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgBackArrow == null) {
        break missingId;
      }

      // This cast runs only after img_back_arrow was found. A root of another type throws
      // ClassCastException here, before toolbar_background is checked.
      ConstraintLayout toolbarRoot = (ConstraintLayout) rootView;

      id = R.id.toolbar_background;
      LinearLayout toolbarBackground = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackground == null) {
        break missingId;
      }

      id = R.id.toolbar_background_content;
      Space toolbarBackgroundContent = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackgroundContent == null) {
        break missingId;
      }

      id = R.id.toolbar_content;
      FrameLayout toolbarContent = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContent == null) {
        break missingId;
      }

      id = R.id.txt_title;
      RobotoTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only after all five lookups succeeded. The same root object is passed as both
      // rootView and toolbarRoot.
      return new ToolbarBinding((ConstraintLayout) rootView, imgBackArrow, toolbarRoot,
          toolbarBackground, toolbarBackgroundContent, toolbarContent, txtTitle);
    }
    // getResourceName turns the failing id into its package:type/entry name, such as one ending in
    // id/txt_title, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
