/*
 * A list item that holds a BSB and account number string. It creates its own view holder and binds
 * by passing itself to setContent.
 */
package au.com.valrevan.ui.transaction.view.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import au.com.valrevan.telrario.item.BaseItem;
import au.com.valrevan.telrario.listener.ItemAdapterListener;

public class BsbAccountNumberTransactionDetailItem
    extends BaseItem<String, BsbAccountNumberTransactionDetailViewHolder> {

  public BsbAccountNumberTransactionDetailItem(String bsbAccountNumber) {
    super(bsbAccountNumber);
  }

  /**
   * The id is the string's hash widened to long. Equal strings therefore share an id, and the
   * string must not be null.
   */
  @Override @SuppressWarnings("unused") public long getId() {
    return (long) getItem().hashCode();
  }

  @Override public BsbAccountNumberTransactionDetailViewHolder onCreateViewHolder(
          LayoutInflater inflater, ViewGroup parent) {
    return new BsbAccountNumberTransactionDetailViewHolder(inflater, parent);
  }

  @Override public void onBindViewHolder(BsbAccountNumberTransactionDetailViewHolder viewHolder,
      ItemAdapterListener e) {
    viewHolder.setContent(this, e);
  }
}
