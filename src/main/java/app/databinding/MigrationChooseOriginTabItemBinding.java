/*
 * Binds a layout holding a RadioButton and a TextView under a ConstraintLayout root. inflate
 * creates the layout, and bind looks up the radio button and then the text, throwing with the
 * first missing id's resource name. A layout missing both therefore reports only rb_option.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import au.com.afg.R;
import androidx.viewbinding.ViewBindings;

public final class MigrationChooseOriginTabItemBinding {
  private final ConstraintLayout rootView;

  public final RadioButton radioButton;

  public final TextView optionText;

  private MigrationChooseOriginTabItemBinding(ConstraintLayout rootView,
      RadioButton radioButton, TextView optionText) {
    this.rootView = rootView;
    this.radioButton = radioButton;
    this.optionText = optionText;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static MigrationChooseOriginTabItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MigrationChooseOriginTabItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns this layout's own root, which is what bind
    // needs, rather than parent.
    View root = inflater.inflate(R.layout.fragment_migration_choose_origin_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is reassigned before each lookup, so the catch-all throw below always reports the view
   * whose lookup just failed.
   */
  public static MigrationChooseOriginTabItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.rb_option;
      RadioButton radioButton = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.txt_option;
      TextView optionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (optionText == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after both lookups
      // have succeeded.
      return new MigrationChooseOriginTabItemBinding((ConstraintLayout) rootView, radioButton,
          optionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
