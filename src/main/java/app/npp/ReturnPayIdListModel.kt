/*
 * Ignores the availability result and returns the PayID list it was built with, so refreshPayIds
 * waits for the availability check but keeps the list.
 */
package app.npp

import au.com.valrevan.repository.npp.model.PayIdAvailabilityListModel
import au.com.valrevan.repository.npp.model.PayIdListModel

internal class ReturnPayIdListModel(private val model: PayIdListModel) : (PayIdAvailabilityListModel) -> PayIdListModel {
    override fun invoke(it: PayIdAvailabilityListModel): PayIdListModel = model
}
