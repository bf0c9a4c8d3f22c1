/*
 * Resolves the overseas tax info for an applicant by looking up its cacheId in the local state's
 * map, the same map CacheOverseasTaxInfo writes into.
 */
package au.com.valrevan.banking.ntb.helper

import au.com.valrevan.repository.ntb.model.NtbApplication
import au.com.valrevan.repository.ntb.model.NtbLocalState

internal object OverseasTaxInfoResolver :
    (kotlin.Pair<NtbApplication.Applicant, NtbLocalState>) -> NtbApplication.OverseasTaxInfo {
    // Prefers the cached, not yet saved info over the applicant's stored values
    override fun invoke(pair: kotlin.Pair<NtbApplication.Applicant, NtbLocalState>) =
        pair.let { (applicant, localState) ->
            localState.tempOverseasTaxInfoMap[applicant.cacheId].let {
                // When nothing is cached for that cacheId, it falls back to a fresh info built
                // from the applicant's stored flag and details.
                it ?: NtbApplication.OverseasTaxInfo(
                    applicant.isOverseasTaxResident,
                    applicant.overseasTaxDetails
                )
            }
        }
}
