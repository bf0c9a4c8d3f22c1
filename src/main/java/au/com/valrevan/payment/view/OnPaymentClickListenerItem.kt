/*
 * Combines the dashboard item callbacks with the toggle, attachment and payee-title listeners of a
 * payment screen into one abstract listener. Click, swipe, group-header and open-attachment
 * callbacks do nothing and getRecyclerView returns null, leaving CRN and EFT editing, attachment
 * deletion and toggling to subclasses.
 */
package au.com.valrevan.payment.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import au.com.valrevan.telrario.listener.OnItemClickDashboardItem
import au.com.valrevan.payment.view.holder.PayeePaymentTitleViewHolder
import au.com.valrevan.ui.Accounts.adapter.summary.holder.PaymentAdditionalInfoViewHolder
import au.com.valrevan.ui.transaction.view.holder.AttachmentTransparentViewHolder
import au.com.valrevan.ui.transaction.view.holder.ToggleInformationTransparentViewHolder

abstract class OnPaymentClickListenerItem : OnItemClickDashboardItem,
    PaymentAdditionalInfoViewHolder.ToggleListener, ToggleInformationTransparentViewHolder.ToggleListener,
    AttachmentTransparentViewHolder.AttachmentActionListener, PayeePaymentTitleViewHolder.PayeeTitleListener {

    override fun getRecyclerView(): RecyclerView? = null
    override fun onClickAccountGroupHeaderOptions(cardTitle: String, viewAnchor: View) {}
    override fun onClick(view: View, i: Int) {}
    /**
     * Opening an attachment is ignored unless a subclass overrides this.
     */
    override fun onClickOpenAttachment(i: Int, view: View) {}
    override fun onSwipedToDismiss(i: Int) {}
    override fun onGroupSwipedToDismiss(groupTag: String) {}
    /**
     * Abstract so each concrete listener must give these four handlers a body.
     */
    abstract override fun onClickEditCrn()
    abstract override fun onClickEditEft()
    abstract override fun onDeleteAttachment(position: Int)
    abstract override fun onToggled(isChecked: Boolean, position: Int): Boolean
}
