/*
 * Shows one external asset row: type, name, amount text and an icon drawable resource, all taken
 * from the item. The amount's colour depends on isAsset, so one layout serves both kinds of entry.
 */
package au.com.valrevan.ui.Accounts.adapter.summary.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import au.com.afg.R;
import au.com.valrevan.telrario.listener.ItemAdapterListener;
import au.com.valrevan.ui.Accounts.adapter.summary.ExternalAssetItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.util.ThemeColorKtKt;

import app.recycler.BaseViewHolder;

/**
 * @see ExternalAssetViewHolder_ViewBinding
 */
public class ExternalAssetViewHolder extends BaseViewHolder<ExternalAssetItem> {
  @BindView(R.id.icon) public ImageView mImgIcon;
  @BindView(R.id.txt_type) public TextView mTxtType;
  @BindView(R.id.txt_name) public TextView mTxtName;
  @BindView(R.id.txt_amount) public TextView mTxtAmount;

  public ExternalAssetViewHolder(LayoutInflater inflater, ViewGroup parent) {
    super(inflater, R.layout.item_external_asset, parent);

    ButterKnife.bind(this, itemView);
  }

  public void setContent(ExternalAssetItem data, ItemAdapterListener itemAdapterListener) {
    mTxtType.setText(data.getType());
    mTxtName.setText(data.getName());
    mTxtAmount.setText(data.getAmount());
    // Assets get the theme's one_ui_primary attribute colour, resolved from the view's context.
    // Other items get the fixed amount_negative colour resource. Setting the colour on every bind
    // stops a recycled row from keeping the previous item's colour.
    mTxtAmount.setTextColor(data.isAsset() ? ThemeColorKtKt.getThemeColor(mTxtAmount.getContext(), R.attr.one_ui_primary) :
        ContextCompat.getColor(mTxtAmount.getContext(), R.color.amount_negative));
    mImgIcon.setImageResource(data.getDrawable());
  }
}
