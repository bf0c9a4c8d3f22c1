/*
 * Binds the item_enter_details_warning layout, whose root is itself the only bound view: bind does
 * no child lookup and casts rootView to MacAlertCard, so root and alertCard always refer to the
 * same object.
 */
package app.payments.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import au.com.afg.payments.R;
import au.com.valrevan.widget.MacAlertCard;

public final class EnterDetailsWarningBinding {
  private final MacAlertCard root;

  public final MacAlertCard alertCard;

  private EnterDetailsWarningBinding(MacAlertCard root, MacAlertCard alertCard) {
    this.root = root;
    this.alertCard = alertCard;
  }

  public MacAlertCard getRoot() {
    return root;
  }

  public static EnterDetailsWarningBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_enter_details_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EnterDetailsWarningBinding bind(View rootView) {
    // Casting null succeeds in Java, so without this check a null root would produce a binding
    // holding null in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    MacAlertCard alertCard = (MacAlertCard) rootView;
    return new EnterDetailsWarningBinding((MacAlertCard) rootView, alertCard);
  }
}
