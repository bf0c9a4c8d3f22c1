/*
 * Binds the toolbar layout, whose ConstraintLayout root is itself exposed as toolbar, alongside a
 * back arrow, background layers, a content frame and a title. Instances come from bind alone,
 * which is called on an existing view, for example the layout_title subtree from
 * CountriesTaxBinding.bind. bind checks each child in order and throws on the first one missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import au.com.afg.ntb.R;
import au.com.valrevan.view.robotto.RobotoTextView;
import au.com.valrevan.widget.ColorFilterImageView;

public final class ToolbarBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ColorFilterImageView imgBackArrow;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final LinearLayout toolbarBackground;

  @NonNull
  public final Space toolbarBackgroundContent;

  @NonNull
  public final FrameLayout toolbarContent;

  @NonNull
  public final RobotoTextView txtTitle;

  private ToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ColorFilterImageView imgBackArrow, @NonNull ConstraintLayout toolbar,
      @NonNull LinearLayout toolbarBackground, @NonNull Space toolbarBackgroundContent,
      @NonNull FrameLayout toolbarContent, @NonNull RobotoTextView txtTitle) {
    this.rootView = rootView;
    this.imgBackArrow = imgBackArrow;
    this.toolbar = toolbar;
    this.toolbarBackground = toolbarBackground;
    this.toolbarBackgroundContent = toolbarBackgroundContent;
    this.toolbarContent = toolbarContent;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.img_back_arrow;
      ColorFilterImageView imgBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgBackArrow == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches only beneath the given view, never the view
      // itself, so the root is taken as the toolbar by casting. It needs no null check, but the
      // cast requires the root to be a ConstraintLayout.
      ConstraintLayout toolbar = (ConstraintLayout) rootView;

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

      // toolbar and the private rootView end up as the same ConstraintLayout, so getRoot() and the
      // toolbar field return one object.
      return new ToolbarBinding((ConstraintLayout) rootView, imgBackArrow, toolbar,
          toolbarBackground, toolbarBackgroundContent, toolbarContent, txtTitle);
    }
    // When this binding is nested, the exception propagates out of the outer binding's bind. The
    // reported id is then a toolbar child such as img_back_arrow rather than the outer
    // layout_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
