package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import au.com.afg.R;
import au.com.valrevan.view.robotto.RobotoTextView;
import au.com.valrevan.widget.ColorFilterImageView;

import androidx.viewbinding.ViewBindings;

/**
 * Binding for one attachment row under a LinearLayout root. Instances come only from bind.
 */
public final class AttachmentItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View attachmentItemDivider;

  @NonNull
  public final ImageView imgAttachment;

  @NonNull
  public final ColorFilterImageView imgMoreActions;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final RobotoTextView txtName;

  private AttachmentItemBinding(@NonNull LinearLayout rootView,
      @NonNull View attachmentItemDivider, @NonNull ImageView imgAttachment,
      @NonNull ColorFilterImageView imgMoreActions, @NonNull LinearLayout layout,
      @NonNull RobotoTextView txtName) {
    this.rootView = rootView;
    this.attachmentItemDivider = attachmentItemDivider;
    this.imgAttachment = imgAttachment;
    this.imgMoreActions = imgMoreActions;
    this.layout = layout;
    this.txtName = txtName;
  }

  @NonNull
  public static AttachmentItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.ViewIds.attachment_item_divider;
      // The divider is a plain View with no cast, so any view type with this id passes.
      View attachmentItemDivider = ViewBindings.findChildViewById(rootView, id);
      if (attachmentItemDivider == null) {
        break missingId;
      }

      id = R.ViewIds.img_attachment;
      ImageView imgAttachment = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgAttachment == null) {
        break missingId;
      }

      id = R.ViewIds.img_more_actions;
      ColorFilterImageView imgMoreActions = (ColorFilterImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgMoreActions == null) {
        break missingId;
      }

      // Unlike the container fields of the other bindings, layout here comes from a lookup of
      // R.ViewIds.layout, not from the root. So it can be missing and is checked.
      id = R.ViewIds.layout;
      LinearLayout layout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.ViewIds.txt_name;
      RobotoTextView txtName = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the root is not a LinearLayout.
      return new AttachmentItemBinding((LinearLayout) rootView, attachmentItemDivider,
          imgAttachment, imgMoreActions, layout, txtName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
