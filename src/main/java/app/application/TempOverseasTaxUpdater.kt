/*
 * Edits the overseas tax info cached in local state under a fixed business customer key, then
 * returns the same state object it was given.
 */
package app.application

import au.com.valrevan.repository.ntb.model.NtbApplication.BusinessCustomer
import au.com.valrevan.repository.ntb.model.NtbApplication.OverseasTaxInfo
import au.com.valrevan.repository.ntb.model.NtbLocalState

class TempOverseasTaxUpdater(private val customer: BusinessCustomer?, private val transform: (OverseasTaxInfo) -> OverseasTaxInfo) :
    (NtbLocalState) -> NtbLocalState {

    override fun invoke(localState: NtbLocalState): NtbLocalState {

        // Builds an info from the customer's otherTaxResident flag only when a customer was
        // supplied.
        val info = if (customer != null) OverseasTaxInfo(customer.otherTaxResident, null) else null

        val cacheId = "business_customer_cache_id"
        val tempInfo = localState.tempOverseasTaxInfoMap[cacheId]

        // The source is chosen in this order: the existing cache entry, then the info built from
        // the customer, then an empty OverseasTaxInfo.
        val addrInfo = tempInfo ?: info ?: OverseasTaxInfo()
        // Writes into the map directly, so the passed-in state is changed rather than copied.
        localState.tempOverseasTaxInfoMap[cacheId] = transform(addrInfo)

        return localState
    }
}
