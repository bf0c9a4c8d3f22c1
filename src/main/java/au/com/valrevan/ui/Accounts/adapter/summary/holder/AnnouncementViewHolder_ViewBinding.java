/*
 * Assigns the title and body text views of AnnouncementViewHolder from txt_title and txt_body, and
 * clears them on unbind.
 */
package au.com.valrevan.ui.Accounts.adapter.summary.holder;

import android.view.View;
import android.widget.TextView;

import au.com.afg.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class AnnouncementViewHolder_ViewBinding implements Unbinder {
  private AnnouncementViewHolder target;

  public AnnouncementViewHolder_ViewBinding(AnnouncementViewHolder target, View source) {
    this.target = target;

    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    target.mTxtBody = Utils.findRequiredViewAsType(source, R.id.txt_body, "field 'mTxtBody'", TextView.class);
  }

  @Override
  public void unbind() {
    AnnouncementViewHolder target = this.target;
    // A second unbind throws; target is nulled before the fields, so this binding no longer refers
    // to the holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitle = null;
    target.mTxtBody = null;
  }
}
