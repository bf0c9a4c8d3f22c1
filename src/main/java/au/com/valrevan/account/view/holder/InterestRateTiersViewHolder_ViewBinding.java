/*
 * Binds the header and value TextViews of an InterestRateTiersViewHolder through ButterKnife when
 * constructed, and unbind nulls both again. Both views are required, so construction fails if
 * either id is missing from the source.
 */
package au.com.valrevan.account.view.holder;

import android.view.View;
import android.widget.TextView;

import au.com.afg.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public final class InterestRateTiersViewHolder_ViewBinding implements Unbinder {
  private InterestRateTiersViewHolder target;

  public InterestRateTiersViewHolder_ViewBinding(InterestRateTiersViewHolder target, View source) {
    this.target = target;

    target.header = Utils.findRequiredViewAsType(source, R.id.txt_header, "field 'header'", TextView.class);
    target.value = Utils.findRequiredViewAsType(source, R.id.txt_value, "field 'value'", TextView.class);
  }

  @Override
  public void unbind() {
    InterestRateTiersViewHolder target = this.target;
    // A repeated unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.value = null;
  }
}
