/*
 * Wraps the views of the additional-details confirmation item layout in one object with typed,
 * final, non-null fields, so callers reach each child without repeated id lookups. inflate builds
 * the view tree from the layout resource and hands its root to bind, which resolves every child by
 * id and only then calls the private constructor. A binding is either complete or never created,
 * because a missing child throws before any object exists.
 */
package app.payments.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import au.com.afg.payments.R;
import au.com.valrevan.view.robotto.RobotoTextView;

public final class ConfirmAdditionalDetailsBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the root to LinearLayout, so the layout's
   * top-level element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutCategory;

  @NonNull
  public final LinearLayout layoutNotes;

  @NonNull
  public final LinearLayout layoutReference;

  @NonNull
  public final RobotoTextView txtCategory;

  @NonNull
  public final RobotoTextView txtNotes;

  @NonNull
  public final RobotoTextView txtReference;

  @NonNull
  public final RobotoTextView viewAttachmentsHeader;

  @NonNull
  public final RobotoTextView viewInternalTransfer;

  @NonNull
  public final RobotoTextView viewTaxRelated;

  /**
   * Private so instances come only from bind, which has already checked every argument for null.
   */
  private ConfirmAdditionalDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutCategory, @NonNull LinearLayout layoutNotes,
      @NonNull LinearLayout layoutReference, @NonNull RobotoTextView txtCategory,
      @NonNull RobotoTextView txtNotes, @NonNull RobotoTextView txtReference,
      @NonNull RobotoTextView viewAttachmentsHeader, @NonNull RobotoTextView viewInternalTransfer,
      @NonNull RobotoTextView viewTaxRelated) {
    this.rootView = rootView;
    this.layoutCategory = layoutCategory;
    this.layoutNotes = layoutNotes;
    this.layoutReference = layoutReference;
    this.txtCategory = txtCategory;
    this.txtNotes = txtNotes;
    this.txtReference = txtReference;
    this.viewAttachmentsHeader = viewAttachmentsHeader;
    this.viewInternalTransfer = viewInternalTransfer;
    this.viewTaxRelated = viewTaxRelated;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Only the three-argument form exists here; parent must be non-null whenever attachToParent is
   * true, or addView below throws NullPointerException.
   */
  @NonNull
  public static ConfirmAdditionalDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the call return the new root rather than parent,
    // while parent still supplies layout parameters; attaching is done by hand below.
    View root = inflater.inflate(R.layout.item_confirm_additional_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmAdditionalDetailsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    // Each failed lookup leaves the block with id still holding the id just tried; reaching the
    // return means all nine children were found.
    missingId: {
      id = R.id.layout_category;
      LinearLayout layoutCategory = ViewBindings.findChildViewById(rootView, id);
      if (layoutCategory == null) {
        break missingId;
      }

      id = R.id.layout_notes;
      LinearLayout layoutNotes = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotes == null) {
        break missingId;
      }

      id = R.id.layout_reference;
      LinearLayout layoutReference = ViewBindings.findChildViewById(rootView, id);
      if (layoutReference == null) {
        break missingId;
      }

      id = R.id.txt_category;
      RobotoTextView txtCategory = ViewBindings.findChildViewById(rootView, id);
      if (txtCategory == null) {
        break missingId;
      }

      id = R.id.txt_notes;
      RobotoTextView txtNotes = ViewBindings.findChildViewById(rootView, id);
      if (txtNotes == null) {
        break missingId;
      }

      id = R.id.txt_reference;
      RobotoTextView txtReference = ViewBindings.findChildViewById(rootView, id);
      if (txtReference == null) {
        break missingId;
      }

      id = R.id.view_attachments_header;
      RobotoTextView viewAttachmentsHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewAttachmentsHeader == null) {
        break missingId;
      }

      id = R.id.view_internal_transfer;
      RobotoTextView viewInternalTransfer = ViewBindings.findChildViewById(rootView, id);
      if (viewInternalTransfer == null) {
        break missingId;
      }

      id = R.id.view_tax_related;
      RobotoTextView viewTaxRelated = ViewBindings.findChildViewById(rootView, id);
      if (viewTaxRelated == null) {
        break missingId;
      }

      // Throws ClassCastException if bind is given a root that is not a LinearLayout.
      return new ConfirmAdditionalDetailsBinding((LinearLayout) rootView, layoutCategory,
          layoutNotes, layoutReference, txtCategory, txtNotes, txtReference, viewAttachmentsHeader,
          viewInternalTransfer, viewTaxRelated);
    }
    // Example: with txt_notes absent, id stays R.id.txt_notes and the message ends in its full
    // name, package:id/txt_notes. Lookups run in field order, so when several are missing only the
    // earliest is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
