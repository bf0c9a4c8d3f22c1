/*
 * Constant function that ignores the local state it receives and returns the overseas tax info it
 * was built with.
 */
package au.com.valrevan.banking.ntb.helper

import au.com.valrevan.repository.ntb.model.NtbApplication
import au.com.valrevan.repository.ntb.model.NtbLocalState

internal class ReturnOverseasTaxInfo(
    private val info: NtbApplication.OverseasTaxInfo
) : (NtbLocalState) -> NtbApplication.OverseasTaxInfo {
    override fun invoke(localState: NtbLocalState) = info
}
