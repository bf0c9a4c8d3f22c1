/*
 * View holder for a term deposit update error row. It inflates update_term_deposit_error_item,
 * binds txt_error into txtBody, and setContent writes the given body into that text view.
 */
package au.com.valrevan.ui.Accounts.adapter.summary.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import au.com.afg.R;
import au.com.valrevan.ui.Accounts.adapter.summary.UpdateTermDepositErrorItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.recycler.BaseViewHolder;

public class UpdateTermDepositErrorViewHolder extends BaseViewHolder<UpdateTermDepositErrorItem> {

  @BindView(R.id.txt_error) public TextView txtBody;

  public UpdateTermDepositErrorViewHolder(LayoutInflater layoutInflater, ViewGroup parent) {
    super(layoutInflater, R.layout.update_term_deposit_error_item, parent);
    // Fills txtBody and must follow super, which creates itemView.
    ButterKnife.bind(this, itemView);
  }

  public void setContent(String body) {
    txtBody.setText(body);
  }
}
