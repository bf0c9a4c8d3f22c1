/*
 * View holder for an error row. It inflates payment_error_item and binds the txt_error text view
 * into txtBody, and setContent replaces that text with the given body.
 */
package au.com.valrevan.ui.Accounts.adapter.summary.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import au.com.afg.R;
import au.com.valrevan.ui.Accounts.adapter.summary.PaymentErrorItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.recycler.BaseViewHolder;

public class PaymentErrorViewHolder extends BaseViewHolder<PaymentErrorItem> {

  @BindView(R.id.txt_error) public TextView txtBody;

  public PaymentErrorViewHolder(LayoutInflater layoutInflater, ViewGroup parent) {
    super(layoutInflater, R.layout.payment_error_item, parent);
    // Fills the @BindView fields, so it must come after super, which provides itemView.
    ButterKnife.bind(this, itemView);
  }

  public void setContent(String body) {
    txtBody.setText(body);
  }
}
