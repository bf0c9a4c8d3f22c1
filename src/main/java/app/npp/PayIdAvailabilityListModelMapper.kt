/*
 * Wraps the converted availability entries in PayIdAvailabilityListModel, the type that
 * fetchPayIdAvailabilityFor caches under the sorted-id key.
 */
package app.npp

import au.com.valrevan.repository.npp.model.PayIdAvailability
import au.com.valrevan.repository.npp.model.PayIdAvailabilityListModel

internal object PayIdAvailabilityListModelMapper : (List<PayIdAvailability>) -> PayIdAvailabilityListModel {
    override fun invoke(it: List<PayIdAvailability>) = PayIdAvailabilityListModel(it)
}
