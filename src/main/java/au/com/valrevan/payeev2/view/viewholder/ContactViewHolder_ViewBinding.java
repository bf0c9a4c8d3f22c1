/*
 * Fills ContactViewHolder's name, details and FAB fields from a row view, and nulls them in
 * unbind. No click handling is wired here. A missing ID or a mistyped view makes the constructor
 * throw.
 */
package au.com.valrevan.payeev2.view.viewholder;

import android.view.View;
import android.widget.TextView;

import au.com.afg.R;
import au.com.valrevan.widget.PayeeFloatingActionButton;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public final class ContactViewHolder_ViewBinding implements Unbinder {
  private ContactViewHolder target;

  public ContactViewHolder_ViewBinding(ContactViewHolder target, View source) {
    this.target = target;

    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtDetails = Utils.findRequiredViewAsType(source, R.id.txt_details, "field 'txtDetails'", TextView.class);
    target.layoutFab = Utils.findRequiredViewAsType(source, R.id.layout_fab, "field 'layoutFab'", PayeeFloatingActionButton.class);
  }

  @Override
  public void unbind() {
    ContactViewHolder target = this.target;
    // The first unbind nulls target, so a second call throws at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtName = null;
    target.txtDetails = null;
    target.layoutFab = null;
  }
}
