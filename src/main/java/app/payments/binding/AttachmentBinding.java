/*
 * Wraps the item_payment_attachment layout in typed view references. inflate builds it and always
 * goes through bind, which looks up four children in a fixed order and stops at the first one
 * missing, throwing with that id's resource name; otherwise it returns an instance holding the
 * four views and the ConstraintLayout root.
 */
package app.payments.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import au.com.afg.payments.R;
import au.com.valrevan.view.robotto.RobotoTextView;

public final class AttachmentBinding {
  private final ConstraintLayout root;

  public final RobotoTextView btnRemove;

  public final ImageView img;

  public final CardView layoutImg;

  public final RobotoTextView txtTitle;

  private AttachmentBinding(ConstraintLayout root, RobotoTextView btnRemove, ImageView img,
      CardView layoutImg, RobotoTextView txtTitle) {
    this.root = root;
    this.btnRemove = btnRemove;
    this.img = img;
    this.layoutImg = layoutImg;
    this.txtTitle = txtTitle;
  }

  public ConstraintLayout getRoot() {
    return root;
  }

  public static AttachmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_payment_attachment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AttachmentBinding bind(View rootView) {
    int id;
    // id is declared outside the labelled block and set before each lookup, so after a break it
    // still holds the id that failed; a new lookup added without first setting id would report the
    // previous view instead.
    missingId: {
      id = R.id.btn_remove;
      RobotoTextView btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.layout_img;
      CardView layoutImg = ViewBindings.findChildViewById(rootView, id);
      if (layoutImg == null) {
        break missingId;
      }

      id = R.id.txt_title;
      RobotoTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, and only after all
      // four lookups have succeeded.
      return new AttachmentBinding((ConstraintLayout) rootView, btnRemove, img, layoutImg,
          txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
