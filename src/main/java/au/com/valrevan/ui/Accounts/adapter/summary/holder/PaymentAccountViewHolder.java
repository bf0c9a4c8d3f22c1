/*
 * View holder for one account row of a payment. ButterKnife binds its views at construction,
 * setContent fills them and wires the edit button, and showBalance and showAccountIcon toggle
 * parts afterwards. The edit tap fetches the listener's OnItemClickDashboardItem at click time and
 * passes it the holder's adapter position.
 */
package au.com.valrevan.ui.Accounts.adapter.summary.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import au.com.afg.R;
import au.com.valrevan.telrario.listener.ItemAdapterListener;
import au.com.valrevan.telrario.listener.OnItemClickDashboardItem;
import au.com.valrevan.payment.view.item.PaymentAccountItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.recycler.BaseViewHolder;

/**
 * An account row of a payment (from or to): the title, the account's icon, name, number and
 * balance, and an edit button that reports the row's position.
 */
public class PaymentAccountViewHolder extends BaseViewHolder<PaymentAccountItem> {
  @BindView(R.id.img_account) public ImageView mImgIcon;
  @BindView(R.id.txt_1) public TextView mTxt1;
  @BindView(R.id.txt_2) public TextView mTxt2;
  @BindView(R.id.txt_3) public TextView mTxt3;
  @BindView(R.id.img_edt) public View viewEdit;
  @BindView(R.id.txt_title) public TextView mTxtTitle;
  @BindView(R.id.divider) public View divider;

  public PaymentAccountViewHolder(LayoutInflater layoutInflater, ViewGroup parent) {
    super(layoutInflater, R.layout.payment_account_item, parent);
    // Binding must run after super sets itemView, or the fields above stay null.
    ButterKnife.bind(this, itemView);
  }

  /**
   * title is a string resource id, while the account texts are plain strings. showDivider and
   * showEdit switch their views between VISIBLE and GONE.
   */
  public void setContent(
      int accountIcon,
      String accountName,
      String accountNumber,
      String balance,
      boolean showEdit,
      ItemAdapterListener listener,
      int title,
      boolean showDivider) {

    divider.setVisibility(showDivider ? View.VISIBLE : View.GONE);

    // An icon of 0 means no change. A recycled holder then keeps the image set by its previous
    // bind.
    if (accountIcon != 0) {
      mImgIcon.setImageResource(accountIcon);
    }
    mTxtTitle.setText(title);
    mTxt1.setText(accountName);
    mTxt2.setText(accountNumber);
    mTxt3.setText(balance);

    viewEdit.setVisibility(showEdit ? View.VISIBLE : View.GONE);
    // When showEdit is false the click listener is cleared as well as the view hidden, so a
    // recycled row cannot fire an earlier click.
    viewEdit.setOnClickListener(showEdit ? v -> {
      OnItemClickDashboardItem onItemClickListener = listener.get();
      if (onItemClickListener != null) {
        // The position is read at tap time, so it reflects the row's current place. It can be
        // RecyclerView.NO_POSITION (-1) while the row is being removed.
        onItemClickListener.onClick(getAdapterPosition());
      }
    } : null);
  }

  /**
   * Only changes visibility. The balance text set in setContent stays as it was.
   */
  public void showBalance(boolean show) {
    mTxt3.setVisibility(show ? View.VISIBLE : View.GONE);
  }

  public void showAccountIcon(boolean show) {
    mImgIcon.setVisibility(show ? View.VISIBLE : View.GONE);
  }
}
