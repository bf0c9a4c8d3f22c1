/*
 * Binds the QuickAccountSelectView with id account_summary_view into the holder's mSummaryView and
 * clears it on unbind. The class is final and allows only one unbind.
 */
package au.com.valrevan.ui.Accounts.adapter.summary.holder;

import android.view.View;

import au.com.afg.R;
import au.com.valrevan.ui.Accounts.view.QuickAccountSelectView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public final class QuickAccountSelectViewHolder_ViewBinding implements Unbinder {
  private QuickAccountSelectViewHolder target;

  public QuickAccountSelectViewHolder_ViewBinding(QuickAccountSelectViewHolder target,
      View source) {
    this.target = target;

    // Throws at binding if the layout lacks the id or holds a view that is not a
    // QuickAccountSelectView, naming mSummaryView.
    target.mSummaryView = Utils.findRequiredViewAsType(source, R.id.account_summary_view, "field 'mSummaryView'", 
        QuickAccountSelectView.class);
  }

  @Override
  public void unbind() {
    QuickAccountSelectViewHolder target = this.target;
    // Throws on a repeated unbind, because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSummaryView = null;
  }
}
