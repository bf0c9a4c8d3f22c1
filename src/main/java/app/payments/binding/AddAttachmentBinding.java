/*
 * Wraps the item_payment_add_attachment layout in typed view references: inflate builds the layout
 * and passes its root to bind, which finds the plus image and the title by id and either returns
 * an instance holding them with the root or throws naming the first id not found.
 */
package app.payments.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import au.com.afg.payments.R;
import au.com.valrevan.view.robotto.RobotoTextView;

public final class AddAttachmentBinding {
  private final ConstraintLayout root;

  public final ImageView imgPlus;

  public final RobotoTextView txtTitle;

  private AddAttachmentBinding(ConstraintLayout root, ImageView imgPlus, RobotoTextView txtTitle) {
    this.root = root;
    this.imgPlus = imgPlus;
    this.txtTitle = txtTitle;
  }

  public ConstraintLayout getRoot() {
    return root;
  }

  public static AddAttachmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from parent without adding
    // the view; it is added only when asked, so a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_payment_add_attachment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AddAttachmentBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.img_plus;
      ImageView imgPlus = ViewBindings.findChildViewById(rootView, id);
      if (imgPlus == null) {
        break missingId;
      }

      id = R.id.txt_title;
      RobotoTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new AddAttachmentBinding((ConstraintLayout) rootView, imgPlus, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
