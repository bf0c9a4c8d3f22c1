/*
 * Gathers the pieces of one transaction's details as they arrive from separate sources.
 * update(data) checks the runtime type of each value and stores it in the matching property,
 * changing and returning this same instance. The Function form lets a stream of mixed values be
 * folded into it. isValid reports whether the two required pieces, transaction and account, are
 * present. equals and hashCode compare the collected pieces and the search flag.
 */
package au.com.valrevan.transaction.model

import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.stats.model.Stats
import au.com.valrevan.repository.transaction.model.MerchantDetails
import au.com.valrevan.repository.transaction.model.PayeeDetails
import au.com.valrevan.repository.transaction.model.Transaction
import option.Option
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

class TransactionDetails {
    /**
     * These attributes are updated as they become available.
     */

    var transaction: Transaction? = null
        private set
    var account: Account? = null
        private set
    var merchantDetails: MerchantDetails? = null
        private set
    var payeeDetails: PayeeDetails? = null
        private set
    var merchantStats: Stats? = null
        private set
    var institution: String? = null
        private set
    /**
     * Set by any Boolean passed to update.
     */
    private var mShowSearch = false
    /**
     * Set only by a Long passed to update and stays 0 until one arrives; an Int such as 5 matches
     * no branch and throws.
     */
    private var maxAttachmentSize: Long = 0

    data class Institution(val value: String? = null)

    fun getInstitutionName(): String? {
        return institution
    }

    fun canShowSearch(): Boolean {
        return mShowSearch
    }

    fun getMaxAttachmentSizeInBytes(): Long {
        return maxAttachmentSize
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TransactionDetails) return false

        // maxAttachmentSize is not compared, so instances that differ only in it are equal.
        if (mShowSearch != other.mShowSearch) return false
        if (if (transaction != null) transaction != other.transaction else other.transaction != null) return false
        if (if (account != null) account != other.account else other.account != null) return false
        if (if (merchantDetails != null) merchantDetails != other.merchantDetails else other.merchantDetails != null) return false
        if (if (payeeDetails != null) payeeDetails != other.payeeDetails else other.payeeDetails != null) return false
        if (institution != other.institution) return false
        return if (merchantStats != null) merchantStats == other.merchantStats else other.merchantStats == null
    }

    override fun hashCode(): Int {
        // Combines the same fields as equals, each step multiplied by 31, with 0 for null, so
        // equal instances get equal hashes.
        var result = if (transaction != null) transaction!!.hashCode() else 0
        result = 31 * result + if (account != null) account!!.hashCode() else 0
        result = 31 * result + if (merchantDetails != null) merchantDetails!!.hashCode() else 0
        result = 31 * result + if (payeeDetails != null) payeeDetails!!.hashCode() else 0
        result = 31 * result + if (merchantStats != null) merchantStats!!.hashCode() else 0
        result = 31 * result + if (mShowSearch) 1 else 0
        result = 31 * result + if (institution != null) institution!!.hashCode() else 0
        return result
    }

    fun isMerchantTransactionsDataAvailable(): Boolean {
        // False when merchantStats, its stats or its indexes is null, or when indexes is empty.
        return merchantStats?.stats?.indexes?.isNotEmpty() ?: false
    }

    /**
     * The predicate tests this instance's fields, not the value handed to test.
     */
    fun isValid(): Predicate<TransactionDetails> = Predicate {
        transaction != null && account != null
    }

    /**
     * A null argument changes nothing; any type without a branch throws IllegalArgumentException.
     */
    fun update(data: Any?): TransactionDetails {
        data?.let { data ->
            when (data) {

                is Transaction -> transaction = data
                is Account -> account = data
                is MerchantDetails -> merchantDetails = data
                is Stats -> merchantStats = data
                is Boolean -> mShowSearch = data
                is Long -> maxAttachmentSize = data

                is Pair<*, *> -> {
                    (data.first as PayeeDetails?)?.let {
                        // first must be a PayeeDetails or null and second a String or null, or the
                        // cast throws ClassCastException; a null part keeps the stored value.
                        this.payeeDetails = it
                    }
                    (data.second as String?)?.let {
                        this.institution = it
                    }
                }
                // The wrapped value may be absent; only a PayeeDetails is taken from it.
                is Option<*> -> {
                    data.get()?.let {
                        if (it is PayeeDetails) {
                            // A wrapped value of any other type is ignored.
                            this.payeeDetails = it
                        }
                    }
                }
                else -> throw IllegalArgumentException("Class ${data.javaClass.simpleName} not supported yet ")
            }
        }
        // Returning this allows chaining, and every caller shares the one mutated object.
        return this
    }

    /**
     * Exposes update(data) as a Function, and every call mutates this same instance.
     */
    fun update() = Function<Any, TransactionDetails> { data ->
        update(data)
    }
}
