/*
 * View holder for a quick balance hint row that also implements CardContent. It inflates
 * dashboard_row_hint_quick_balance and binds the txt_start_set_up text into the public
 * mTxtStartSetUp. There is no setter here, so callers reach that field directly.
 */
package au.com.valrevan.ui.Accounts.adapter.summary.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import au.com.afg.R;
import au.com.valrevan.ui.Accounts.adapter.summary.QuickBalanceHintItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.view2.CardContent;

import app.recycler.BaseViewHolder;

public class QuickBalanceHintViewHolder extends BaseViewHolder<QuickBalanceHintItem> implements
    CardContent {

  @BindView(R.id.txt_start_set_up) public TextView mTxtStartSetUp;

  public QuickBalanceHintViewHolder(LayoutInflater layoutInflater, ViewGroup parent) {
    super(layoutInflater, R.layout.dashboard_row_hint_quick_balance, parent);
    // Fills mTxtStartSetUp and must follow super, which supplies itemView.
    ButterKnife.bind(this, itemView);
  }

}
