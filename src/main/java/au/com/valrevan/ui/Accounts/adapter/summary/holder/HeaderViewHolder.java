/*
 * Renders a simple title row: the item_header layout is inflated, its title view is bound, and
 * each bind copies the item's title into it.
 */
package au.com.valrevan.ui.Accounts.adapter.summary.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import au.com.afg.R;
import au.com.valrevan.telrario.listener.ItemAdapterListener;
import au.com.valrevan.ui.Accounts.adapter.summary.HeaderItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.recycler.BaseViewHolder;

/**
 * @see HeaderViewHolder_ViewBinding
 */
public class HeaderViewHolder extends BaseViewHolder<HeaderItem> {
  @BindView(R.id.txt_title) public TextView mTxtTitle;

  public HeaderViewHolder(LayoutInflater inflater, ViewGroup parent) {
    super(inflater, R.layout.item_header, parent);

    ButterKnife.bind(this, itemView);
  }

  /**
   * Only the title is set, so each bind fully overwrites what a recycled row showed.
   */
  public void setContent(HeaderItem data, ItemAdapterListener itemAdapterListener) {
    mTxtTitle.setText(data.getTitle());
  }
}
