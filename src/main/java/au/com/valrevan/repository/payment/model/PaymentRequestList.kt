/*
 * Holds payment requests in a mutable list and drops repeats by id in place.
 */
package au.com.valrevan.repository.payment.model

data class PaymentRequestList(
    var paymentRequestList: MutableList<PaymentRequest> = mutableListOf()
) {
    fun addPaymentRequest(dualAuthPaymentRequest: PaymentRequest): Boolean =
        paymentRequestList.add(dualAuthPaymentRequest)

    fun removingDuplicates(): PaymentRequestList {
        val uniqueIds = HashSet<String?>()
        // HashSet.add fails for ids already seen, so the first entry for each id stays, null ids
        // included.
        paymentRequestList = paymentRequestList.filter { uniqueIds.add(it.id) }.toMutableList()
        return this
    }
}
