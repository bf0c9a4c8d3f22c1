/*
 * Fills the holder's message text view when constructed and clears it on unbind. Unbind works only
 * once, because it nulls target and rejects a null target.
 */
package au.com.valrevan.transaction.view.holder;

import android.view.View;
import android.widget.TextView;

import au.com.afg.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public final class NoMoreDataViewHolder_ViewBinding implements Unbinder {
  private NoMoreDataViewHolder target;

  public NoMoreDataViewHolder_ViewBinding(NoMoreDataViewHolder target, View source) {
    this.target = target;

    // Throws if txt_message is absent or is not a TextView.
    target.txtMessage = Utils.findRequiredViewAsType(source, R.id.txt_message, "field 'txtMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    NoMoreDataViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtMessage = null;
  }
}
