/*
 * Inflates the edit row layout and fills it from an EditInformationItem: the title comes from the
 * key as a string resource, then the value text, divider visibility and pencil mode are set. The
 * row is clickable only in edit mode.
 */
package au.com.valrevan.ui.transaction.view.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import au.com.afg.R;
import au.com.valrevan.telrario.listener.ItemAdapterListener;
import au.com.valrevan.telrario.listener.OnItemClickDashboardItem;
import au.com.valrevan.widget.RowKeyValueView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.recycler.BaseViewHolder;

public class EditInformationViewHolder extends BaseViewHolder<EditInformationItem> {
    @BindView(R.id.row)
    RowKeyValueView mRowKeyValueView;
    @BindView(R.id.divider)
    View mTopDivider;

    public EditInformationViewHolder(LayoutInflater layoutInflater, ViewGroup parent) {
        super(layoutInflater, R.layout.edit_information_item, parent);
        ButterKnife.bind(this, itemView);
    }

    public void setContent(EditInformationItem item, ItemAdapterListener listener) {
        // item.getKey() must be a valid string resource id, otherwise getString throws.
        mRowKeyValueView.setTitleAndValue(mRowKeyValueView.getResources().getString(item.getKey()), item.getValue());
        mTopDivider.setVisibility(item.getShowTopDivider() ? View.VISIBLE : View.GONE);
        final boolean editOptions = item.isAllowEditOptions();

        mRowKeyValueView.setPencilMode(editOptions);
        // Clicks report the holder's adapter position as read at click time. The listener is
        // cleared when editing is off, because a recycled holder would otherwise keep the previous
        // row's handler.
        if (editOptions) {
            mRowKeyValueView.setOnClickListener(view -> {
                OnItemClickDashboardItem onItemClickListener = listener.get();
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(getAdapterPosition());
                }
            });
        } else {
            mRowKeyValueView.setOnClickListener(null);
        }
        // With a null id, the row's left icon is left untouched.
        if (item.leftIconResId != null) {
            mRowKeyValueView.setLeftIcon(item.leftIconResId);
        }
    }
}
