/*
 * Resolves the six required children of a transaction row's text block by id in a fixed order and
 * keeps them, with the root, in final public fields. The first id not found ends the search and is
 * named in a NullPointerException, so a layout change that renames or drops one of these ids fails
 * at bind time.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import au.com.afg.R;

/**
 * Binds the text block of a transaction row: description, amount, category with sub-category and
 * notes.
 */
public final class TransactionItemsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutCategory;

  @NonNull
  public final TextView txtAmount;

  @NonNull
  public final TextView txtCategory;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtNotes;

  @NonNull
  public final TextView txtSubCategory;

  private TransactionItemsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutCategory, @NonNull TextView txtAmount, @NonNull TextView txtCategory, @NonNull TextView txtDescription, @NonNull TextView txtNotes, @NonNull TextView txtSubCategory) {
    this.rootView = rootView;
    this.layoutCategory = layoutCategory;
    this.txtAmount = txtAmount;
    this.txtCategory = txtCategory;
    this.txtDescription = txtDescription;
    this.txtNotes = txtNotes;
    this.txtSubCategory = txtSubCategory;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionItemsBinding bind(@NonNull View rootView) {
    // id is assigned just before each lookup, so it is the failing id at the break; for a row
    // lacking txt_notes, the first four lookups succeed and the message names txt_notes.
    int id;
    missingId: {
      id = R.id.layout_category;
      LinearLayout layoutCategory = ViewBindings.findChildViewById(rootView, id);
      if (layoutCategory == null) {
        break missingId;
      }

      id = R.id.txt_amount;
      TextView txtAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtAmount == null) {
        break missingId;
      }

      id = R.id.txt_category;
      TextView txtCategory = ViewBindings.findChildViewById(rootView, id);
      if (txtCategory == null) {
        break missingId;
      }

      id = R.id.txt_description;
      TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txt_notes;
      TextView txtNotes = ViewBindings.findChildViewById(rootView, id);
      if (txtNotes == null) {
        break missingId;
      }

      id = R.id.txt_sub_category;
      TextView txtSubCategory = ViewBindings.findChildViewById(rootView, id);
      if (txtSubCategory == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null; the cast requires a LinearLayout root
      // and throws ClassCastException otherwise.
      return new TransactionItemsBinding((LinearLayout) rootView, layoutCategory, txtAmount, txtCategory, txtDescription, txtNotes, txtSubCategory);
    }
    // getResourceName throws Resources.NotFoundException for an unknown id; otherwise it yields
    // the package-qualified name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
