/*
 * Links the holder's loading text field to the view with id txt_end_of_list under source, and
 * unbind releases it. The lookup throws if that id is missing or is not a TextView.
 */
package au.com.valrevan.transaction.view.holder;

import android.view.View;
import android.widget.TextView;

import au.com.afg.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public final class FooterLoadingViewHolder_ViewBinding implements Unbinder {
  private FooterLoadingViewHolder target;

  public FooterLoadingViewHolder_ViewBinding(FooterLoadingViewHolder target, View source) {
    this.target = target;

    target.txtLoadingText = Utils.findRequiredViewAsType(source, R.id.txt_end_of_list, "field 'txtLoadingText'", TextView.class);
  }

  @Override
  public void unbind() {
    FooterLoadingViewHolder target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtLoadingText = null;
  }
}
