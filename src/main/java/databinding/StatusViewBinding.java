/*
 * Binds a status view layout: an image, title and content text, four buttons and a button row.
 * inflate builds the layout under an optional parent and hands it to bind. bind needs all eight
 * child views, looks them up in field order and throws on the first missing one. Unlike the other
 * bindings here, the root is kept as a plain View with no cast.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import au.com.afg.R;

public final class StatusViewBinding {
  /**
   * Kept as View, so bind accepts any root type without a ClassCastException.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Button btnPrimary;

  /**
   * Primary and secondary buttons each come in a plain and a centred form, and bind requires all
   * four, so the layout must hold each id.
   */
  @NonNull
  public final Button btnPrimaryCenter;

  @NonNull
  public final Button btnSecondary;

  @NonNull
  public final Button btnSecondaryCenter;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout layoutButtons;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextView txtTitle;

  private StatusViewBinding(@NonNull View rootView, @NonNull Button btnPrimary, @NonNull Button btnPrimaryCenter, @NonNull Button btnSecondary, @NonNull Button btnSecondaryCenter, @NonNull ImageView imageView, @NonNull LinearLayout layoutButtons, @NonNull TextView txtContent, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnPrimary = btnPrimary;
    this.btnPrimaryCenter = btnPrimaryCenter;
    this.btnSecondary = btnSecondary;
    this.btnSecondaryCenter = btnSecondaryCenter;
    this.imageView = imageView;
    this.layoutButtons = layoutButtons;
    this.txtContent = txtContent;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static StatusViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attach false keeps the returned view as the status
    // root. The root is added to parent only when asked, which then needs parent to be non-null.
    View root = inflater.inflate(R.layout.view_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatusViewBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id tried, so the exception names the first of the eight ids missing, e.g.
    // image_view when the four buttons exist.
    missingId: {
      id = R.id.btn_primary;
      Button btnPrimary = ViewBindings.findChildViewById(rootView, id);
      if (btnPrimary == null) {
        break missingId;
      }

      id = R.id.btn_primary_center;
      Button btnPrimaryCenter = ViewBindings.findChildViewById(rootView, id);
      if (btnPrimaryCenter == null) {
        break missingId;
      }

      id = R.id.btn_secondary;
      Button btnSecondary = ViewBindings.findChildViewById(rootView, id);
      if (btnSecondary == null) {
        break missingId;
      }

      id = R.id.btn_secondary_center;
      Button btnSecondaryCenter = ViewBindings.findChildViewById(rootView, id);
      if (btnSecondaryCenter == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.layout_buttons;
      LinearLayout layoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtons == null) {
        break missingId;
      }

      id = R.id.txt_content;
      TextView txtContent = ViewBindings.findChildViewById(rootView, id);
      if (txtContent == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // No cast here: rootView is stored as given.
      return new StatusViewBinding(rootView, btnPrimary, btnPrimaryCenter, btnSecondary, btnSecondaryCenter, imageView, layoutButtons, txtContent, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
