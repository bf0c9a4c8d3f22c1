/*
 * Wraps a list of repayment/account pairs and an optional config as one carousel row. The list's
 * toString text is the item data, so the id follows that text, while the list and config go
 * straight to the holder on bind.
 */
package au.com.valrevan.creditcard.repayment

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.repository.accounts.model.RepaymentConfig
import au.com.valrevan.repository.payment.model.RepaymentAndAccount

class CreditCardRepaymentsCarouselItem(
        private val repaymentAndAccountList: List<RepaymentAndAccount>,
        private val repaymentConfig: RepaymentConfig?
) : BaseItem<String, CreditCardRepaymentsCarouselViewHolder>(repaymentAndAccountList.toString()) {

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): CreditCardRepaymentsCarouselViewHolder {
        return CreditCardRepaymentsCarouselViewHolder(layoutInflater, parent)
    }

    override fun onBindViewHolder(holder: CreditCardRepaymentsCarouselViewHolder, itemAdapterListener: ItemAdapterListener) {
        holder.setContent(repaymentAndAccountList, repaymentConfig)
    }

    /**
     * The config is not part of the id, so rows that differ only in config report the same id.
     */
    override fun getId(): Long {
        return item.hashCode().toLong()
    }
}
