/*
 * Binds the back arrow and title views of the top bar layout, which is inflated directly into a
 * caller-supplied parent instead of getting a root of its own.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import au.com.afg.R;
import au.com.valrevan.widget.ColorFilterImageView;
import androidx.viewbinding.ViewBindings;

public final class AppTopBarLayoutBinding {
  /**
   * Holds the parent passed to inflate, or whatever view was given to bind, not a view created by
   * this layout.
   */
  private final View rootView;

  public final ColorFilterImageView backArrow;

  public final TextView title;

  private AppTopBarLayoutBinding(View rootView, ColorFilterImageView backArrow,
      TextView title) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.title = title;
  }

  /**
   * A null parent throws NullPointerException naming parent. Otherwise the two-argument inflate
   * adds the layout's children to parent, and bind searches parent for them.
   */
  public static AppTopBarLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout is inflated straight into the parent, which then serves as the root.
    inflater.inflate(R.layout.layout_app_top_bar, parent);
    return bind(parent);
  }

  public static AppTopBarLayoutBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.img_back_arrow;
      ColorFilterImageView backArrow = (ColorFilterImageView) ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.top_bar_title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView is stored without any cast, since any parent type can host these views.
      return new AppTopBarLayoutBinding(rootView, backArrow, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
