/*
 * Renders a CategoryDateTransactionDetailItem: the category and sub-category text, the category
 * icon, the date and the weekday. The category area becomes tappable only when the item enables
 * search. A tap reports the adapter position to the dashboard click listener.
 */
package au.com.valrevan.ui.transaction.view.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import au.com.afg.R;
import au.com.valrevan.telrario.listener.ItemAdapterListener;
import au.com.valrevan.telrario.listener.OnItemClickDashboardItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.recycler.BaseViewHolder;

public class CategoryDateTransactionDetailViewHolder
    extends BaseViewHolder<CategoryDateTransactionDetailItem> {

  @SuppressWarnings("unused") @BindView(R.id.img_icon) ImageView mImg;

  @SuppressWarnings("unused") @BindView(R.id.txt_date) TextView mTxtDate;

  @SuppressWarnings("unused") @BindView(R.id.txt_date_day) TextView mTxtDateDay;

  @SuppressWarnings("unused") @BindView(R.id.txt_category) TextView mTxtCategory;

  @SuppressWarnings("unused") @BindView(R.id.txt_sub_category) TextView mTxtSubCategory;

  @SuppressWarnings("unused") @BindView(R.id.layout_category) View mLayoutCategory;

  public CategoryDateTransactionDetailViewHolder(LayoutInflater inflater, ViewGroup parent) {
    super(inflater, R.layout.category_date_item, parent);
    ButterKnife.bind(this, itemView);
  }

  void setContent(CategoryDateTransactionDetailItem item,
      final ItemAdapterListener e) {
    // A null category or sub-category clears the text, so a recycled row does not show the
    // previous item's.
    if (item.getCategory() != null) {
      mTxtCategory.setText(item.getCategory());
    } else {
      mTxtCategory.setText(null);
    }
    if (item.getSubCategory() != null) {
      mTxtSubCategory.setText(item.getSubCategory());
    } else {
      mTxtSubCategory.setText(null);
    }
    // Applies whatever value the item holds, including 0 when setCategory was never called.
    mImg.setImageResource(item.getCategoryIcon());
    mTxtDate.setText(item.getDate());
    mTxtDateDay.setText(item.getDateWeekDay());
    // The listener is set or removed on every bind, so a recycled row does not keep a search tap
    // from an earlier item.
    if (item.isSearchEnabled()) {
      mLayoutCategory.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // The listener and the position are both read at tap time, and a null listener ignores
          // the tap.
          OnItemClickDashboardItem click = e.get();
          if (click != null) {
            click.onClick(getAdapterPosition());
          }
        }
      });
    } else {
      mLayoutCategory.setOnClickListener(null);
    }
  }
}
