/*
 * Matches a payable against filter text by joining its name, dashed BSB, reference, biller code,
 * account number, balance and PayID fields into one string for the injected TokenMatcher.
 */
package account.search

import app.common.TextUtils2.formatDigitsWithDash
import app.phone.number.formatNational
import au.com.valrevan.repository.payment.model.Payable
import app.util.appendIfNotBlank

class PayableSearchFilter(private val stringFilter: TokenMatcher) {
    fun matches(payable: Payable, filter: String) =
        stringFilter.matches(buildString {
            appendIfNotBlank(payable.effectiveAccountName, false)
            appendIfNotBlank(formatDigitsWithDash(payable.bsb))
            appendIfNotBlank(payable.reference)
            appendIfNotBlank(payable.billerCode)
            appendIfNotBlank(payable.formattedAccountNumber)
            appendIfNotBlank(payable.effectiveCurrentBalance)
            appendIfNotBlank(payable.payId)
            appendIfNotBlank(payable.payIdName)
            // For TELI PayIDs, the formatNational() form of payId is appended as well as the raw
            // payId above, so either form can match.
            if (payable.payIdType == "TELI") {
                payable.payId?.let { appendIfNotBlank(it.formatNational()) }
            }
        }, filter)
}
