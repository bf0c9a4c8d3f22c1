/*
 * Shows a payment amount with an optional description line, an edit control and a divider.
 * setContent takes plain strings and flags rather than the item. When actions are shown, the whole
 * row becomes clickable and passes its adapter position to the listener.
 */
package au.com.valrevan.ui.Accounts.adapter.summary.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import au.com.afg.R;
import au.com.valrevan.telrario.listener.ItemAdapterListener;
import au.com.valrevan.telrario.listener.OnItemClickDashboardItem;
import au.com.valrevan.payment.view.item.PaymentAmountDescriptionItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import payment.AmountDescriptionListener;

import app.recycler.BaseViewHolder;

/**
 * @see PaymentAmountDescriptionViewHolder_ViewBinding
 */
public class PaymentAmountDescriptionViewHolder extends
    BaseViewHolder<PaymentAmountDescriptionItem> implements AmountDescriptionListener {
  @BindView(R.id.txt_1) public TextView mTxt1;
  @BindView(R.id.txt_2) public TextView mTxt2;
  @BindView(R.id.img_edt) public View mBtnEdit;
  @BindView(R.id.divider) public View divider;

  public PaymentAmountDescriptionViewHolder(LayoutInflater inflater, ViewGroup parent) {
    super(inflater, R.layout.payment_amount_item, parent);

    ButterKnife.bind(this, itemView);
  }

  public void setContent(String data, String description, boolean showActions, boolean showDivider, ItemAdapterListener listener) {
    // A hidden divider uses INVISIBLE and keeps its space, while the edit control and the
    // description use GONE and collapse.
    divider.setVisibility(showDivider ? View.VISIBLE : View.INVISIBLE);

    mTxt1.setText(data);
    mBtnEdit.setVisibility(showActions ? View.VISIBLE : View.GONE);

    // A null or empty description hides the second line, so a recycled row does not show a stale
    // description.
    if (description != null && !description.isEmpty()) {
      mTxt2.setText(itemView.getContext().getResources().getString(R.string.description_prefix,
          description));
      mTxt2.setVisibility(View.VISIBLE);
    } else {
      mTxt2.setVisibility(View.GONE);
    }

    // Passing null when actions are hidden removes any click listener left over from a previous
    // bind.
    itemView.setOnClickListener(showActions ? v -> {
      OnItemClickDashboardItem item = listener.get();
      if (item != null) item.onClick(getAdapterPosition());
    } : null);
  }
}
