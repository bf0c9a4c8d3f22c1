/*
 * Displays a subtotal row for a group. It inflates its layout, binds the total and header text
 * views by id, and fills them from an item that holds a BigDecimal total and a group name.
 */
package au.com.valrevan.ui.Accounts.adapter.summary.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import au.com.afg.R;
import au.com.valrevan.ui.Accounts.adapter.summary.ExternalAssetSubtotalItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.util.FormatUtils;

import java.math.BigDecimal;

import app.recycler.BaseViewHolder;

/**
 * @see ExternalAssetSubTotalViewHolder_ViewBinding
 */
public class ExternalAssetSubTotalViewHolder extends BaseViewHolder<ExternalAssetSubtotalItem> {
  @BindView(R.id.txt_group_total) public TextView mTxtGroupTotal;
  @BindView(R.id.txt_group_header) public TextView mTxtGroupTitle;

  public ExternalAssetSubTotalViewHolder(LayoutInflater inflater, ViewGroup parent) {
    super(inflater, R.layout.external_asset_sub_total_item, parent);

    // Binding has to come after super(), since itemView exists only once the layout has been
    // inflated.
    ButterKnife.bind(this, itemView);
  }

  public void setContent(ExternalAssetSubtotalItem data) {
    BigDecimal totalBalance = data.getItem();

    // The total is passed through the shared currency formatter rather than shown as raw
    // BigDecimal text.
    mTxtGroupTotal.setText(FormatUtils.formatCurrency(totalBalance));
    mTxtGroupTitle.setText(data.getGroupName());
  }
}
