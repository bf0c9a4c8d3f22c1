/*
 * Wraps one transaction as a list row that can also supply a sticky date header. The constructor
 * parses the item's effective date once and derives a relative-time string and a formatted
 * calendar date. Both strings feed the header id, so rows with the same pair sit under one header.
 * The row id comes from the transaction id's hash, and equality compares the derived strings plus
 * the selection state and logo name so the adapter can tell when a row must be redrawn.
 */
package au.com.valrevan.accountv2.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import au.com.valrevan.accountv2.view.viewholder.TransactionHeaderViewHolder
import au.com.valrevan.accountv2.view.viewholder.TransactionViewHolder
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.recyclerview.item.StickyItem
import au.com.valrevan.repository.transaction.model.Transaction
import app.common.TextUtils2
import app.option.Option
import app.transaction2.TransactionRepository
import app.transaction.TransactionItemData
import app.util.DateTimeUtils
import app.util.FormatUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class TransactionItem(
    val transaction: Transaction,
    item: TransactionItemData,
    val transactionModel: TransactionRepository,
    val editSelectionState: Option = Option.Empty,
    val environment: String,
    val showMerchantLogo: Boolean
) : BaseItem<TransactionItemData, TransactionViewHolder>(item), StickyItem {

    private val friendlyName: String
    /**
     * Hash of the transaction id, returned by getId as the stable row id.
     */
    private val hashId: Long
    private val estimatedTimeSinceTransaction: String
    private val transactionDateFormatted: String?

    override fun getId(): Long = hashId

    /**
     * Concatenates the date text and the relative text before hashing, so two rows get the same
     * header id exactly when both strings match.
     */
    override fun getHeaderId(): Long = (transactionDateFormatted + estimatedTimeSinceTransaction).hashCode().toLong()

    init {
        // hashId is not assigned yet here, so id still reads as 0
        this.friendlyName = "Item $id with name ${transaction.description} and from ${transaction.effectiveDateForTransaction}}"
        this.hashId = transaction.id.hashCode().toLong()

        val calendar = Calendar.getInstance()
        // The effective date must parse to a non-null value; otherwise the !! throws and the item
        // cannot be built.
        calendar.time = FormatUtils.parseDate(item.effectiveDate)!!.time

        this.estimatedTimeSinceTransaction = DateTimeUtils.getRelativeDateString(calendar.timeInMillis)
        // Locale.ENGLISH keeps day and month abbreviations in English whatever the device locale;
        // the pattern gives a short weekday, day, abbreviated month and four-digit year.
        this.transactionDateFormatted = TextUtils2.stripPunctuation(
            TextUtils2.capitalizeEachWord(
                SimpleDateFormat("E, d MMM yyyy", Locale.ENGLISH).format(calendar.time)
            )
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TransactionItem) return false
        if (!super.equals(other)) return false

        if (friendlyName != other.friendlyName) return false
        if (hashId != other.hashId) return false
        if (estimatedTimeSinceTransaction != other.estimatedTimeSinceTransaction) return false
        if (transactionDateFormatted != other.transactionDateFormatted) return false
        if (editSelectionState != other.editSelectionState) return false
        if (transaction.logoName != other.transaction.logoName) return false
        return true
    }

    override fun hashCode(): Int {
        // Folds the fields that equals checks with the usual 31 multiplier but leaves out the logo
        // name; equal items still hash alike because that field only narrows equality.
        var result = super.hashCode()
        result = 31 * result + friendlyName.hashCode()
        result = 31 * result + hashId.hashCode()
        result = 31 * result + estimatedTimeSinceTransaction.hashCode()
        result = 31 * result + (transactionDateFormatted?.hashCode() ?: 0)
        result = 31 * result + editSelectionState.hashCode()
        return result
    }

    /**
     * The cast throws if the adapter passes any other holder type for a header.
     */
    override fun onBindHeaderViewHolder(viewHolder: RecyclerView.ViewHolder) {
        (viewHolder as TransactionHeaderViewHolder).render(estimatedTimeSinceTransaction, transactionDateFormatted)
    }

    override fun onBindViewHolder(holder: TransactionViewHolder, itemAdapterListener: ItemAdapterListener) {
        holder.setContent(this, itemAdapterListener)
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): TransactionViewHolder {
        return TransactionViewHolder(layoutInflater, parent)
    }

    override fun toString(): String {
        return friendlyName
    }
}
