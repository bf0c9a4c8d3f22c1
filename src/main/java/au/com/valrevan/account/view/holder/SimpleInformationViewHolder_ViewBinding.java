/*
 * Binds a SimpleInformationViewHolder's text view and divider through ButterKnife, and unbind
 * nulls both so the holder keeps no view references after release.
 */
package au.com.valrevan.account.view.holder;

import android.view.View;
import android.widget.TextView;

import au.com.afg.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public final class SimpleInformationViewHolder_ViewBinding implements Unbinder {
  private SimpleInformationViewHolder target;

  public SimpleInformationViewHolder_ViewBinding(SimpleInformationViewHolder target,
      View source) {
    this.target = target;

    target.mTxtView = Utils.findRequiredViewAsType(source, R.id.text_view, "field 'mTxtView'", TextView.class);
    // The divider is fetched with findRequiredView and no type argument, so any View with that id
    // fits this field.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  public void unbind() {
    SimpleInformationViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtView = null;
    target.divider = null;
  }
}
