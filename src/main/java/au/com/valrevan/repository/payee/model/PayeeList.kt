/*
 * Keeps payees in a list stamped with the time it was received. Every add drops any stored payee
 * with the same id, so each id appears once after a single add.
 */
package au.com.valrevan.repository.payee.model

import au.com.valrevan.repository.payment.model.Payee
import app.common.CachedResponse

data class PayeeList(private var payeeList: ArrayList<Payee> = ArrayList(), override var timeReceived: Long = CachedResponse.currentTimeMillis()) : CachedResponse() {

    fun size(): Int {
        return payeeList.size
    }

    fun getAll(): List<Payee> {
        // Returns the backing list itself, so later changes show through.
        return payeeList
    }

    fun get(position: Int): Payee {
        return payeeList[position]
    }

    fun add(payee: Payee) {
        // The old copy is removed and the new one appended, e.g. [A1, B] plus A2 gives [B, A2].
        payeeList.firstOrNull { it.id == payee.id }?.run {
            payeeList.remove(this)
        }
        payeeList.add(payee)
    }

    fun add(index: Int, payee: Payee) {
        payeeList.firstOrNull { it.id == payee.id }?.run {
            payeeList.remove(this)
        }
        // index counts positions after the old copy is removed.
        payeeList.add(index, payee)
    }

    fun addAll(payeeList: List<Payee>) {
        payeeList.forEach { newPayee ->
            this.payeeList.firstOrNull { it.id == newPayee.id }?.run {
                this@PayeeList.payeeList.remove(this)
            }
        }
        // New payees keep their given order at the end.
        this.payeeList.addAll(payeeList)
    }

    fun addAll(index: Int, payeeList: List<Payee>) {
        payeeList.forEach { newPayee ->
            this.payeeList.firstOrNull { it.id == newPayee.id }?.run {
                this@PayeeList.payeeList.remove(this)
            }
        }
        this.payeeList.addAll(index, payeeList)
    }

    fun remove(payee: Payee) {
        // Matches by equality, not by id as the add methods do.
        this.payeeList.remove(payee)
    }
}
