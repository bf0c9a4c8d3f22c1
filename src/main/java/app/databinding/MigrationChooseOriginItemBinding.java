/*
 * Binds a small layout whose only required child is an AppCompatImageView under a ConstraintLayout
 * root. inflate creates the layout, and bind either returns the binding or throws when that image
 * id is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import au.com.afg.R;
import androidx.viewbinding.ViewBindings;

public final class MigrationChooseOriginItemBinding {
  private final ConstraintLayout rootView;

  public final AppCompatImageView originImage;

  private MigrationChooseOriginItemBinding(ConstraintLayout rootView,
      AppCompatImageView originImage) {
    this.rootView = rootView;
    this.originImage = originImage;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static MigrationChooseOriginItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so the root, not parent, is returned. A true attachToParent with a
   * null parent throws at addView.
   */
  public static MigrationChooseOriginItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_migration_choose_origin_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MigrationChooseOriginItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.img_origin;
      AppCompatImageView originImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (originImage == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after the image lookup succeeds.
      return new MigrationChooseOriginItemBinding((ConstraintLayout) rootView, originImage);
    }
    // Only one id is ever assigned, so this message always names img_origin.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
