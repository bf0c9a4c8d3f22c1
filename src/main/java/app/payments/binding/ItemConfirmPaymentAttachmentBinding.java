/*
 * Wraps a view tree from the item_confirm_payment_attachment layout: a ConstraintLayout root with
 * three typed children, an ImageView, a CardView and a RobotoTextView. inflate creates the tree
 * detached, adds it to parent only when asked, then passes it to bind, which finds each child by
 * id and builds the instance only if all three exist.
 */
package app.payments.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import au.com.afg.payments.R;
import au.com.valrevan.view.robotto.RobotoTextView;

import androidx.viewbinding.ViewBindings;

public final class ItemConfirmPaymentAttachmentBinding {
  private final ConstraintLayout rootView;

  public final ImageView img;

  public final CardView layoutImg;

  public final RobotoTextView txtTitle;

  private ItemConfirmPaymentAttachmentBinding(ConstraintLayout rootView, ImageView img,
      CardView layoutImg, RobotoTextView txtTitle) {
    this.rootView = rootView;
    this.img = img;
    this.layoutImg = layoutImg;
    this.txtTitle = txtTitle;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemConfirmPaymentAttachmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching supplies layout params while keeping the
    // returned view as the layout's own root for bind.
    View root = inflater.inflate(R.layout.item_confirm_payment_attachment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemConfirmPaymentAttachmentBinding bind(View rootView) {
    // Looks up every required child; the id of the first missing one is reported.
    int id;
    missingId: {
      // If img is found but layout_img is not, id is R.id.layout_img when the break fires, and
      // that name appears in the message.
      id = R.id.img;
      ImageView img = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.layout_img;
      CardView layoutImg = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (layoutImg == null) {
        break missingId;
      }

      id = R.id.txt_title;
      RobotoTextView txtTitle = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // This cast requires the layout's root to be a ConstraintLayout and throws
      // ClassCastException otherwise.
      return new ItemConfirmPaymentAttachmentBinding((ConstraintLayout) rootView, img, layoutImg,
          txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
