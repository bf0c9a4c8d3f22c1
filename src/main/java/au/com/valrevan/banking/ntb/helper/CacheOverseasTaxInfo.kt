/*
 * Caches an applicant's unsaved overseas tax info in the local state's map under the applicant's
 * cacheId. It mutates the given state in place and returns it, and a repeat for the same cacheId
 * overwrites the entry.
 */
package au.com.valrevan.banking.ntb.helper

import au.com.valrevan.repository.ntb.model.NtbApplication
import au.com.valrevan.repository.ntb.model.NtbLocalState

internal class CacheOverseasTaxInfo(
    private val applicant: NtbApplication.Applicant,
    private val info: NtbApplication.OverseasTaxInfo
) : (NtbLocalState) -> NtbLocalState {
    override fun invoke(localState: NtbLocalState) =
        localState.apply { tempOverseasTaxInfoMap[applicant.cacheId] = info }
}
