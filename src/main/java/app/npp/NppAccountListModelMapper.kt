/*
 * Wraps a converted NppAccount list in NppAccountListModel, the type that is cached for eligible
 * accounts.
 */
package app.npp

import au.com.valrevan.repository.npp.model.NppAccount
import au.com.valrevan.repository.npp.model.NppAccountListModel

internal object NppAccountListModelMapper : (List<NppAccount>) -> NppAccountListModel {
    override fun invoke(it: List<NppAccount>) = NppAccountListModel(it)
}
