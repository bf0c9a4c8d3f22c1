package au.com.valrevan.ui.transaction.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import au.com.valrevan.telrario.listener.OnItemClickDashboardItem;
import au.com.valrevan.ui.transaction.view.holder.AttachmentViewHolder;
import au.com.valrevan.ui.transaction.view.holder.MerchantLocationViewHolder;
import au.com.valrevan.ui.transaction.view.holder.NotesEditInformationViewHolder;
import au.com.valrevan.ui.transaction.view.holder.ToggleInformationViewHolder;

import java.math.BigDecimal;

/**
 * Bundles the transaction detail screen's callbacks. Subclasses must implement the tag, merchant,
 * toggle, attachment and more-actions methods; the dashboard callbacks below do nothing by
 * default.
 */
public abstract class OnTransactionDetailsClickListenerItem
        implements OnItemClickDashboardItem, NotesEditInformationViewHolder.TagClickListener,
        ToggleInformationViewHolder.ToggleListener, AttachmentViewHolder.AttachmentActionListener,
        MerchantLocationViewHolder.MerchantActionListener {
    /**
     * Register a tag click
     *
     * @param tag - the clicked tag info
     */
    @Override
    public abstract void onClickTag(String tag);

    /**
     * Call Merchant
     *
     * @param number - The merchant contact
     */
    @Override
    public abstract void onClickCallMerchant(String number);


    /**
     * Open Merchant Map
     */
    @Override
    public abstract void onClickOpenMap(BigDecimal lng, BigDecimal lat, String query);

    /**
     * Open Merchant Linked Url click
     *
     * @param url - Merchant Linked Url
     */
    @Override
    public abstract void onClickOpenMerchantLinkUrl(String url);

    /**
     * toggle information details click
     *
     * @param isToggled - is toggled
     */
    @Override
    public abstract boolean onToggled(boolean isToggled, int position);

    /**
     * Open transaction attachment.
     *
     * @param attachmentIndex selected index.
     * @param view            - the clicked attachment view.
     */
    @Override
    public abstract void onClickOpenAttachment(int attachmentIndex, View view);

    /**
     * Handling click of the MoreAction footer
     *
     * @param adapterPosition is position of adapter
     * @param isSwipeMode     is swipe mode
     * @param viewAttachment  is view attachment
     */
    @Override
    public abstract void onClickMoreActions(int adapterPosition, boolean isSwipeMode, boolean viewAttachment);

    /**
     * Row clicks are ignored unless a subclass overrides this.
     */
    @Override
    public void onClick(View item, int position) {

    }

    @Override
    public void onSwipedToDismiss(int adapterPosition) {

    }

    @Override
    public void onGroupSwipedToDismiss(String groupId) {

    }

    /**
     * Returns null by default, so callers must handle having no recycler view.
     */
    @Override
    public RecyclerView getRecyclerView() {

        return null;
    }

    /**
     * Header option clicks are ignored unless overridden.
     */
    @Override
    public void onClickAccountGroupHeaderOptions(String accountId, View view) {

    }
}
