/*
 * Shows an error-state row with a title, an optional subtitle and an optional try-again button,
 * and reports try-again taps by adapter position. For each text a string resource id is preferred,
 * with -1 meaning no resource.
 */
package au.com.valrevan.ui.Accounts.view.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import au.com.afg.R;
import au.com.valrevan.telrario.listener.ItemAdapterListener;
import au.com.valrevan.telrario.listener.OnItemClickDashboardItem;
import au.com.valrevan.ui.Accounts.model.transaction.TransactionErrorItem;

import app.recycler.BaseViewHolder;

import butterknife.BindView;
import butterknife.ButterKnife;

public class TransactionErrorViewHolder extends BaseViewHolder<TransactionErrorItem> {

    @BindView(R.id.txt_acc_details_error_state_title)
    TextView mTitle;

    @BindView(R.id.txt_acc_details_error_state_sub_title)
    TextView mSubTitle;

    @BindView(R.id.btn_try_again)
    View mViewTryAgain;

    public TransactionErrorViewHolder(LayoutInflater inflater, ViewGroup item) {
        super(inflater, R.layout.account_details_error_state, item);
        ButterKnife.bind(this, itemView);
    }

    public void setContent(TransactionErrorItem item, final ItemAdapterListener listener) {

        // A title id of -1 means no resource, so the item's own text is shown instead.
        int titleId = item.getTitleResource();
        if (titleId != -1) {
            mTitle.setText(titleId);
        } else {
            mTitle.setText(item.getItem());
        }

        // Subtitle order: the resource id if not -1, else the string if not null, else the view is
        // hidden; the visible cases set VISIBLE again because a recycled holder may have hidden it
        // earlier.
        int subtitleId = item.getSubTitleResource();
        String subtitleString = item.getSubTitle();
        if (subtitleId != -1) {
            mSubTitle.setText(subtitleId);
            mSubTitle.setVisibility(View.VISIBLE);
        } else if (subtitleString != null) {
            mSubTitle.setText(subtitleString);
            mSubTitle.setVisibility(View.VISIBLE);
        } else {
            mSubTitle.setVisibility(View.GONE);
        }

        mViewTryAgain.setVisibility(item.isShowTryAgainButton() ? View.VISIBLE : View.GONE);
        // The listener reads the adapter position at tap time, so it reports the row's current
        // position even if rows above it changed since binding; a null listener item skips the
        // call.
        mViewTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnItemClickDashboardItem listenerItem = listener.get();
                if( listenerItem != null) {
                    listenerItem.onClick(getAdapterPosition());
                }
            }
        });
    }
}
