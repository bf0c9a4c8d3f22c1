/*
 * Wraps an already-inflated get-authenticator row and offers only bind, no inflate, so the caller
 * inflates the row and passes its root in. bind fetches the four child views in order and builds
 * the binding once all are found, or fails naming the first missing id.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import au.com.afg.R;

/**
 * Binds the get-authenticator row: its title, icon, content text and action button.
 */
public final class ListItemGetAuthenticatorBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final Button btnAction;

  private ListItemGetAuthenticatorBinding(@NonNull LinearLayout rootView, @NonNull TextView txtTitle,
      @NonNull ImageView imgIcon, @NonNull TextView txtContent, @NonNull Button btnAction) {
    this.rootView = rootView;
    this.txtTitle = txtTitle;
    this.imgIcon = imgIcon;
    this.txtContent = txtContent;
    this.btnAction = btnAction;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemGetAuthenticatorBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id still holds the id that failed, and the code below turns it into its resource
    // name for the message.
    missingId: {
      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.img_icon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.txt_content;
      TextView txtContent = ViewBindings.findChildViewById(rootView, id);
      if (txtContent == null) {
        break missingId;
      }

      id = R.id.btn_action;
      Button btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      // Throws ClassCastException if the row root is not a LinearLayout.
      return new ListItemGetAuthenticatorBinding((LinearLayout) rootView, txtTitle, imgIcon,
          txtContent, btnAction);
    }
    // getResourceName gives the id in package:type/name form, so the message shows a readable name
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
