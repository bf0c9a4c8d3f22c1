/*
 * View holder for a blank row whose height the caller chooses. It inflates
 * payment_empty_space_item, binds mSpace, and setContent resizes it.
 */
package au.com.valrevan.ui.Accounts.adapter.summary.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Space;

import au.com.afg.R;
import au.com.valrevan.ui.Accounts.adapter.summary.PaymentEmptySpaceItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.recycler.BaseViewHolder;

public class PaymentEmptySpaceViewHolder extends BaseViewHolder<PaymentEmptySpaceItem> {
  @BindView(R.id.space) Space mSpace;

  public PaymentEmptySpaceViewHolder(LayoutInflater layoutInflater, ViewGroup parent) {
    super(layoutInflater, R.layout.payment_empty_space_item, parent);
    // Must follow super, which sets itemView before the bound views are looked up in it.
    ButterKnife.bind(this, this.itemView);
  }

  /**
   * Writes spaceHeight, in pixels, into the existing layout params in place; since setLayoutParams
   * is not called, the height shows when the view is next measured.
   */
  public void setContent(int spaceHeight) {
    mSpace.getLayoutParams().height = spaceHeight;
  }
}
