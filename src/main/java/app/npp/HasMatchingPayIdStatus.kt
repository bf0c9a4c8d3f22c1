/*
 * Returns true when any PayID entry has the given id and one of the given statuses; with no
 * statuses given, nothing matches.
 */
package app.npp

import au.com.valrevan.repository.npp.model.PayIdData

internal class HasMatchingPayIdStatus(private val payId: String, private val statuses: Array<out String>) : (PayIdData) -> Boolean {
    override fun invoke(it: PayIdData): Boolean = it.payIdAccounts.any { data -> data.payId.id == payId && data.payId.status.status in statuses }
}
