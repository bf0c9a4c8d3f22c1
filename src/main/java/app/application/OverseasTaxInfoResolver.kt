package app.application

import au.com.valrevan.repository.ntb.model.NtbApplication.BusinessCustomer
import au.com.valrevan.repository.ntb.model.NtbApplication.OverseasTaxInfo
import au.com.valrevan.repository.ntb.model.NtbLocalState
import kotlin.Pair
import option.Option

/**
 * Combines the business customer and the [NtbLocalState] to surface an [OverseasTaxInfo];
 * with [useCache] a cached entry in the local state takes precedence.
 */
internal class OverseasTaxInfoResolver(
    private val useCache: Boolean
) : (Pair<Option<BusinessCustomer>, NtbLocalState>) -> OverseasTaxInfo {

    override fun invoke(pair: Pair<Option<BusinessCustomer>, NtbLocalState>): OverseasTaxInfo {
        val option = pair.first
        val ntbLocalState = pair.second
        val businessCustomer = option.get()

        // Only otherTaxResident is carried over; the second field is left null.
        val overseasTaxInfo = businessCustomer?.let {
            OverseasTaxInfo(it.otherTaxResident, null)
        }

        // Precedence with the cache is: cached entry under the fixed key, then customer-derived
        // info, then an empty instance.
        return if (useCache) {
            ntbLocalState.tempOverseasTaxInfoMap["business_customer_cache_id"]
                    ?: overseasTaxInfo
                    ?: OverseasTaxInfo()
        } else {
            overseasTaxInfo ?: OverseasTaxInfo()
        }
    }
}
