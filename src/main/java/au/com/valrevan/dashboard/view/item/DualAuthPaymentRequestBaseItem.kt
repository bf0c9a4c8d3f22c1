/*
 * Shared base for dual auth payment request widget items. It holds a PaymentRequest plus server
 * time and account details, and two mutable UI flags: expansion and view status. Subclasses supply
 * only the holder. The id comes from the request id, and equality covers every extra field,
 * including both flags.
 */
package au.com.valrevan.dashboard.view.item

import androidx.recyclerview.widget.RecyclerView
import au.com.valrevan.repository.payment.model.PaymentRequest
import com.valrevan.service.api.preference.model.dashboard.WidgetDto
import app.util.FormatUtils
import java.math.BigDecimal

/**
 * Base for payment request items
 */
abstract class DualAuthPaymentRequestBaseItem<ViewHolder: RecyclerView.ViewHolder>(item: PaymentRequest, val serverTime: String?, val fromAccountNumber: String?, val fromAccountEffectiveName: String?, val toAccountNumber:String?, val toAccountName: String?, widget: WidgetDto):
        WidgetItem<PaymentRequest, ViewHolder>(item, widget) {

    /**
     * Mutable expansion flag that is part of equals and hashCode, so toggling it makes the item
     * compare unequal to its earlier state.
     */
    var isExpanded: Boolean = false

    /**
     * Holds VIEW or LOADING and starts at VIEW. Like isExpanded, it takes part in equality.
     */
    var viewStatus: Long = VIEW

    /**
     * Checks whether this item holds the payment request with the given id
     *
     * @param id id of the payment request
     *
     * @return true if the ids are equal, false if not
     */
    fun isSamePaymentRequest(id: String): Boolean {
        // Throws NullPointerException if item is null.
        return item!!.id == id
    }

    override fun getId(): Long {
        // A null request id becomes the empty string, whose hash is 0, so every request without an
        // id gets id 0. This line also throws if item is null.
        return (item!!.id ?: "").hashCode().toLong()
    }

    val formattedAmount: String
        get() {
            // A null item or a null amount both fall back to BigDecimal.ZERO, so this getter
            // always returns formatted currency.
            var amount = if (item != null) item!!.amount else null
            if(amount === null) {
                amount = BigDecimal.ZERO
            }

            return FormatUtils.formatCurrency(amount)
        }

    //region override

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DualAuthPaymentRequestBaseItem<*>) return false
        // Runs only after the type check, so the fields below can be read from other.
        if (!super.equals(other)) return false

        if (serverTime != other.serverTime) return false
        if (fromAccountNumber != other.fromAccountNumber) return false
        if (fromAccountEffectiveName != other.fromAccountEffectiveName) return false
        if (toAccountNumber != other.toAccountNumber) return false
        if (toAccountName != other.toAccountName) return false
        // The mutable UI state is compared too, so the same request with a different loading or
        // expanded state is not equal.
        if (viewStatus != other.viewStatus) return false
        if (isExpanded != other.isExpanded) return false

        return true
    }

    /**
     * Hashes the same fields equals compares, with nulls counted as 0.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (serverTime?.hashCode() ?: 0)
        result = 31 * result + (fromAccountNumber?.hashCode() ?: 0)
        result = 31 * result + (fromAccountEffectiveName?.hashCode() ?: 0)
        result = 31 * result + (toAccountNumber?.hashCode() ?: 0)
        result = 31 * result + (toAccountName?.hashCode() ?: 0)
        result = 31 * result + viewStatus.hashCode()
        result = 31 * result + isExpanded.hashCode()
        return result
    }

    //endregion

    companion object {
        //viewing state
        const val VIEW = 0L
        /**
         * Value viewStatus takes while the request is in the loading state.
         */
        const val LOADING = 1L
    }
}
