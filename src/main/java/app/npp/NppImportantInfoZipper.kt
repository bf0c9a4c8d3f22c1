/*
 * Builds NppImportantInfo from the remote-config info and the optional registration disclaimer.
 * Title, description and items come from the first value of the pair, and the disclaimer comes
 * from the second through get().
 */
package app.npp

import au.com.valrevan.repository.disclaimer.model.NppRegistrationDisclaimer
import au.com.valrevan.repository.npp.model.NppImportantInfo
import au.com.valrevan.repository.npp.model.NppImportantInfoFirebase

import option.Option

internal object NppImportantInfoZipper : (Pair<NppImportantInfoFirebase, Option<NppRegistrationDisclaimer>>) -> NppImportantInfo {
    override fun invoke(pair: Pair<NppImportantInfoFirebase, Option<NppRegistrationDisclaimer>>): NppImportantInfo =
        NppImportantInfo(
            title = pair.first.title,
            description = pair.first.description,
            items = pair.first.items,
            disclaimer = pair.second.get()
        )
}
