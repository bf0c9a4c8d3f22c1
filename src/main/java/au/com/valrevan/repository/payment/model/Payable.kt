/*
 * Shared read-only view of something money can be paid to or from, so screens can show names,
 * balances and account details without knowing the concrete type. Most members are nullable, and
 * an implementation may return null for any detail that does not apply to it.
 */
package au.com.valrevan.repository.payment.model

import java.io.Serializable
import java.math.BigDecimal

interface Payable : Serializable {

    val paymentType: String

    val displayAvailableBalance: String?

    val formattedAccountNumber: String?

    val isNominatedAccount: Boolean

    fun formatBsbAccountNumber(): String

    val effectiveAccountName: String?

    val payableId: String?

    val effectiveAvailableBalance: BigDecimal?
    val effectiveCurrentBalance: String?

    val billerCode: String?
    val reference: String?
    val description: String?
    val bsb: String?

    val shortName: String?
    val payId: String?
    val payIdType: String?
    val payIdName: String?
}
