/*
 * Wraps a RelativeLayout root and its seven required children: two LinearLayout containers and
 * five RobotoTextView fields. bind is the only way to build one. It walks the ids in a fixed
 * order, leaves through the labeled break at the first absent child, and throws naming that id.
 * Otherwise it casts the root and returns the binding, whose fields never change.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import au.com.afg.R;
import au.com.valrevan.view.robotto.RobotoTextView;

import androidx.viewbinding.ViewBindings;

public final class CategoryItemBinding2 {
  /**
   * This holds the same object that was passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutCategory;

  @NonNull
  public final LinearLayout rightSide;

  @NonNull
  public final RobotoTextView txtAmount;

  @NonNull
  public final RobotoTextView txtCategory;

  @NonNull
  public final RobotoTextView txtDescription;

  @NonNull
  public final RobotoTextView txtNotes;

  @NonNull
  public final RobotoTextView txtSubCategory;

  /**
   * The five RobotoTextView parameters share one type, so this argument order must match the call
   * in bind. Swapping two of them would still compile but would point fields at the wrong views.
   */
  private CategoryItemBinding2(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutCategory, @NonNull LinearLayout rightSide,
      @NonNull RobotoTextView txtAmount, @NonNull RobotoTextView txtCategory,
      @NonNull RobotoTextView txtDescription, @NonNull RobotoTextView txtNotes,
      @NonNull RobotoTextView txtSubCategory) {
    this.rootView = rootView;
    this.layoutCategory = layoutCategory;
    this.rightSide = rightSide;
    this.txtAmount = txtAmount;
    this.txtCategory = txtCategory;
    this.txtDescription = txtDescription;
    this.txtNotes = txtNotes;
    this.txtSubCategory = txtSubCategory;
  }

  @NonNull
  public static CategoryItemBinding2 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // Only the first absent child is reported. For example, if txt_amount and txt_notes are both
    // missing, layout_category and right_side are found, the txt_amount lookup breaks out, and
    // txt_notes is never checked.
    missingId: {
      id = R.id.layout_category;
      // A child with this id that is not a LinearLayout throws ClassCastException here, before any
      // later id is checked.
      LinearLayout layoutCategory = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutCategory == null) {
        break missingId;
      }

      id = R.id.right_side;
      LinearLayout rightSide = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rightSide == null) {
        break missingId;
      }

      id = R.id.txt_amount;
      RobotoTextView txtAmount = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtAmount == null) {
        break missingId;
      }

      id = R.id.txt_category;
      RobotoTextView txtCategory = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtCategory == null) {
        break missingId;
      }

      id = R.id.txt_description;
      RobotoTextView txtDescription = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txt_notes;
      RobotoTextView txtNotes = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtNotes == null) {
        break missingId;
      }

      id = R.id.txt_sub_category;
      RobotoTextView txtSubCategory = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtSubCategory == null) {
        break missingId;
      }

      // The RelativeLayout cast comes last, after all seven children are confirmed present.
      return new CategoryItemBinding2((RelativeLayout) rootView, layoutCategory, rightSide,
          txtAmount, txtCategory, txtDescription, txtNotes, txtSubCategory);
    }
    // getResourceName maps the id back to its package:id/entry name so the exception text
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
