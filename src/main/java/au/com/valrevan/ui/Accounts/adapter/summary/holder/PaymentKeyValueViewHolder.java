/*
 * View holder for a key and value row with an optional second value, edit view, divider and label
 * icon. setContent sets the texts, the visibility of the divider, the edit view and the second
 * value, and the edit click handler on every bind. showLabelIcon toggles the icon on its own. A
 * tap on the edit view asks the listener for its current click handler and passes it the holder's
 * adapter position.
 */
package au.com.valrevan.ui.Accounts.adapter.summary.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import au.com.afg.R;
import au.com.valrevan.telrario.listener.ItemAdapterListener;
import au.com.valrevan.telrario.listener.OnItemClickDashboardItem;
import au.com.valrevan.payment.view.item.PaymentKeyValueItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import label.IconLabelAware;

import app.recycler.BaseViewHolder;

public class PaymentKeyValueViewHolder extends BaseViewHolder<PaymentKeyValueItem> implements
    IconLabelAware {
  @BindView(R.id.txt_key) public TextView mTxtKey;
  @BindView(R.id.txt_value) public TextView mTxtValue;
  @BindView(R.id.txt_value_2) public TextView mTxtValue2;
  @BindView(R.id.img_edt) public View viewEdit;
  @BindView(R.id.img_icon) public View mImgIcon;
  @BindView(R.id.divider) public View divider;

  public PaymentKeyValueViewHolder(LayoutInflater layoutInflater, ViewGroup parent) {
    super(layoutInflater, R.layout.payment_key_value_item, parent);
    ButterKnife.bind(this, itemView);
  }

  public void setContent(
      String key,
      String value,
      String value2,
      boolean showEdit,
      boolean showDivider,
      ItemAdapterListener listener) {

    divider.setVisibility(showDivider ? View.VISIBLE : View.GONE);

    viewEdit.setVisibility(showEdit ? View.VISIBLE : View.GONE);

    // The handler is removed when the edit view is hidden, so a recycled holder keeps none from an
    // earlier bind. listener is used only on a click, so it must not be null when showEdit is
    // true.
    viewEdit.setOnClickListener(showEdit ? new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Read at click time, so a handler set on the listener after binding is used; a null
        // handler makes the click do nothing.
        OnItemClickDashboardItem onItemClickListener = listener.get();
        if (onItemClickListener != null) {
          // The position is read when the tap happens, so it follows any moves in the adapter
          // since binding.
          onItemClickListener.onClick(getAdapterPosition());
        }
      }
    } : null);

    mTxtKey.setText(key);
    mTxtValue.setText(value);
    mTxtValue2.setText(value2);
    // Only a null value2 hides the second value line.
    mTxtValue2.setVisibility(value2 != null ? View.VISIBLE : View.GONE);
  }

  public void showLabelIcon(boolean show) {
    mImgIcon.setVisibility(show ? View.VISIBLE : View.GONE);
  }
}
