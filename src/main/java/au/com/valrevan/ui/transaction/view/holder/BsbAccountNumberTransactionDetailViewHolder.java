/*
 * A row view holder that shows the string of a BsbAccountNumberTransactionDetailItem as plain
 * text, with no click handling.
 */
package au.com.valrevan.ui.transaction.view.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import au.com.afg.R;
import au.com.valrevan.telrario.listener.ItemAdapterListener;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.recycler.BaseViewHolder;

public class BsbAccountNumberTransactionDetailViewHolder
    extends BaseViewHolder<BsbAccountNumberTransactionDetailItem> {

  @SuppressWarnings("unused") @BindView(R.id.txt) TextView mTxt;

  public BsbAccountNumberTransactionDetailViewHolder(LayoutInflater inflater, ViewGroup parent) {
    super(inflater, R.layout.bsb_account_number_item, parent);
    // This call fills the fields annotated with BindView, so mTxt is null until it runs.
    ButterKnife.bind(this, itemView);
  }

  /**
   * Package-private, and called from the item's onBindViewHolder.
   */
  void setContent(BsbAccountNumberTransactionDetailItem item,
      ItemAdapterListener e) {
    mTxt.setText(item.getItem());
  }
}
