/*
 * Wraps a view tree from the item_disclaimer layout: a LinearLayout root holding one
 * RobotoTextView under txt_disclaimer. inflate creates it, adds it to parent only when asked and
 * passes it to bind, which builds the instance only if that child is found.
 */
package app.payments.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import au.com.afg.payments.R;
import au.com.valrevan.view.robotto.RobotoTextView;

import androidx.viewbinding.ViewBindings;

public final class ItemDisclaimerBinding {
  private final LinearLayout rootView;

  public final RobotoTextView txtDisclaimer;

  private ItemDisclaimerBinding(LinearLayout rootView, RobotoTextView txtDisclaimer) {
    this.rootView = rootView;
    this.txtDisclaimer = txtDisclaimer;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemDisclaimerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_disclaimer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemDisclaimerBinding bind(View rootView) {
    // Looks up the required child; its id is reported if it is missing.
    int id;
    missingId: {
      id = R.id.txt_disclaimer;
      RobotoTextView txtDisclaimer = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtDisclaimer == null) {
        break missingId;
      }

      // Reached only with a non-null txtDisclaimer; rootView must be a LinearLayout or this cast
      // throws ClassCastException.
      return new ItemDisclaimerBinding((LinearLayout) rootView, txtDisclaimer);
    }
    // id can only be R.id.txt_disclaimer here, since it is the sole lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
