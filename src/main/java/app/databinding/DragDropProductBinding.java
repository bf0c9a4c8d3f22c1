/*
 * Binds the ten required children of a row whose root is a LinearLayout: a card, arrow and delete
 * images, title and info texts, an edit line and two Space views. bind looks each one up by id in
 * alphabetical order and throws naming the first id not found. Otherwise it casts the root and
 * passes all ten views to the private constructor. There is no inflate or getRoot, so the row must
 * already be inflated.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import au.com.afg.R;
import au.com.valrevan.view.robotto.RobotoTextView;
import au.com.valrevan.widget.ColorFilterImageView;
import au.com.valrevan.widget.CustomRoundCardView;

public final class DragDropProductBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final CustomRoundCardView containerCard;

  @NonNull
  public final LinearLayout dragAndDropInfo;

  @NonNull
  public final ColorFilterImageView imgArrowDown;

  @NonNull
  public final ColorFilterImageView imgArrowUp;

  @NonNull
  public final ColorFilterImageView imgDelete;

  @NonNull
  public final View productNameEditLine;

  /**
   * An android.widget.Space here, while AccountDetailsBinding binds its space id as a plain View.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final Space spaceShadow;

  @NonNull
  public final RobotoTextView txtInfo;

  @NonNull
  public final RobotoTextView txtTitle;

  /**
   * Parameters are in the same order as the lookups in bind, which makes it easier to match a new
   * child to its argument.
   */
  private DragDropProductBinding(@NonNull LinearLayout rootLayout,
      @NonNull CustomRoundCardView containerCard, @NonNull LinearLayout dragAndDropInfo,
      @NonNull ColorFilterImageView imgArrowDown, @NonNull ColorFilterImageView imgArrowUp,
      @NonNull ColorFilterImageView imgDelete, @NonNull View productNameEditLine,
      @NonNull Space space, @NonNull Space spaceShadow, @NonNull RobotoTextView txtInfo,
      @NonNull RobotoTextView txtTitle) {
    this.rootLayout = rootLayout;
    this.containerCard = containerCard;
    this.dragAndDropInfo = dragAndDropInfo;
    this.imgArrowDown = imgArrowDown;
    this.imgArrowUp = imgArrowUp;
    this.imgDelete = imgDelete;
    this.productNameEditLine = productNameEditLine;
    this.space = space;
    this.spaceShadow = spaceShadow;
    this.txtInfo = txtInfo;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public static DragDropProductBinding bind(@NonNull View rootView) {
    // Looks up each required child; the id of the first missing one is reported.
    int id;
    missingId: {
      // Ten lookups in alphabetical order of id names, from container_card to txt_title; if
      // img_arrow_up and txt_info are both absent, the exception names img_arrow_up.
      id = R.id.container_card;
      CustomRoundCardView containerCard = ViewBindings.findChildViewById(rootView, id);
      if (containerCard == null) {
        break missingId;
      }

      id = R.id.drag_and_drop_info;
      LinearLayout dragAndDropInfo = ViewBindings.findChildViewById(rootView, id);
      if (dragAndDropInfo == null) {
        break missingId;
      }

      id = R.id.img_arrow_down;
      ColorFilterImageView imgArrowDown = ViewBindings.findChildViewById(rootView, id);
      if (imgArrowDown == null) {
        break missingId;
      }

      id = R.id.img_arrow_up;
      ColorFilterImageView imgArrowUp = ViewBindings.findChildViewById(rootView, id);
      if (imgArrowUp == null) {
        break missingId;
      }

      id = R.id.img_delete;
      ColorFilterImageView imgDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgDelete == null) {
        break missingId;
      }

      id = R.id.product_name_edit_line;
      View productNameEditLine = ViewBindings.findChildViewById(rootView, id);
      if (productNameEditLine == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.space_shadow;
      Space spaceShadow = ViewBindings.findChildViewById(rootView, id);
      if (spaceShadow == null) {
        break missingId;
      }

      id = R.id.txt_info;
      RobotoTextView txtInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtInfo == null) {
        break missingId;
      }

      id = R.id.txt_title;
      RobotoTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only after every lookup found its view; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new DragDropProductBinding((LinearLayout) rootView, containerCard, dragAndDropInfo,
          imgArrowDown, imgArrowUp, imgDelete, productNameEditLine, space, spaceShadow, txtInfo,
          txtTitle);
    }
    // id is the value assigned just before the failed lookup, so setting each id before its lookup
    // keeps the message accurate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
