/*
 * Pairs one fixed PayID list wrapper with each availability result, so watchPayIdData can feed
 * both to buildPayIdData through a single combineLatest source.
 */
package app.npp

import au.com.valrevan.repository.npp.model.PayIdAvailabilityListModel
import au.com.valrevan.repository.npp.model.PayIdListModel

import app.common.ModelWrapper

internal class PairPayIdsToAvailability(private val payIds: ModelWrapper<PayIdListModel>) : (ModelWrapper<PayIdAvailabilityListModel>) -> Pair<ModelWrapper<PayIdListModel>, ModelWrapper<PayIdAvailabilityListModel>> {
    override fun invoke(it: ModelWrapper<PayIdAvailabilityListModel>): Pair<ModelWrapper<PayIdListModel>, ModelWrapper<PayIdAvailabilityListModel>> = payIds to it
}
