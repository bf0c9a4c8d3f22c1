/*
 * Looks up the overseas tax info cached in local state under the same business customer key that
 * TempOverseasTaxUpdater writes, and returns null when nothing is stored there.
 */
package app.application

import au.com.valrevan.repository.ntb.model.NtbApplication.OverseasTaxInfo
import au.com.valrevan.repository.ntb.model.NtbLocalState

object TempOverseasTaxReader : (NtbLocalState) -> OverseasTaxInfo? {

    override fun invoke(localState: NtbLocalState): OverseasTaxInfo? {

        val cacheId = "business_customer_cache_id"
        return localState.tempOverseasTaxInfoMap[cacheId]
    }
}
