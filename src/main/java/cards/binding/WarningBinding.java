/*
 * Binds an already inflated warning layout by looking up its image, body text and header text by
 * ID and keeping typed references to them. The lookups run in the order image, body, header. The
 * first one not found raises NullPointerException with that ID's resource name. The root must be a
 * LinearLayout for the final cast.
 */
package cards.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import au.com.afg.cards.R;
import au.com.valrevan.view.robotto.RobotoTextView;

public final class WarningBinding {
  private final LinearLayout rootView;

  public final RobotoTextView bodyText;

  public final RobotoTextView headerText;

  public final ImageView warningImage;

  private WarningBinding(LinearLayout rootView, ImageView warningImage,
      RobotoTextView bodyText, RobotoTextView headerText) {
    this.rootView = rootView;
    this.bodyText = bodyText;
    this.headerText = headerText;
    this.warningImage = warningImage;
  }

  public static WarningBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.img_warning;
      ImageView warningImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (warningImage == null) {
        break missingId;
      }

      id = R.id.txt_body;
      RobotoTextView bodyText = (RobotoTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.txt_header;
      RobotoTextView headerText = (RobotoTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      // The constructor takes the image before the two texts, and the arguments follow its
      // parameter list.
      return new WarningBinding((LinearLayout) rootView, warningImage, bodyText, headerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
