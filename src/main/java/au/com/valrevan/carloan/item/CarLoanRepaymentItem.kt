/*
 * Wraps a list of repayment-and-account records as one list item whose view is a paged carousel.
 * The adapter creates the holder through onCreateViewHolder, then onBindViewHolder hands it the
 * whole list. Equality and hash combine the base item with the list contents, so two items holding
 * equal lists compare equal.
 */
package au.com.valrevan.carloan.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.carloan.viewholder.CarLoanRepaymentsCarouselViewHolder
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.repository.payment.model.RepaymentAndAccount

class CarLoanRepaymentItem(private val repaymentAndAccountList: List<RepaymentAndAccount>) : BaseItem<String, CarLoanRepaymentsCarouselViewHolder>("") {

    /**
     * Returns a constant, so every instance of this item reports the same id whatever its list
     * holds.
     */
    override fun getId(): Long {
        return 53926338
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup) = CarLoanRepaymentsCarouselViewHolder(layoutInflater, parent)

    override fun onBindViewHolder(holder: CarLoanRepaymentsCarouselViewHolder, itemAdapterListener: ItemAdapterListener) {
        holder.setContent(repaymentAndAccountList)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CarLoanRepaymentItem) return false
        if (!super.equals(other)) return false
        if (repaymentAndAccountList != other.repaymentAndAccountList) return false
        return super.equals(other)
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Folds each element's hash into the base hash with multiplier 31, so order matters: lists
        // [a, b] and [b, a] usually hash differently, and an empty list yields just the base hash.
        repaymentAndAccountList.forEach { result = result * 31 + it.hashCode() }
        return result
    }

    companion object {
        private const val TAG = "CarLoanRepaymentItem"
    }
}
