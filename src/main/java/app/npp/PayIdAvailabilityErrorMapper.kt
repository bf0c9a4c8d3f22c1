/*
 * Turns a failed availability request into a successful result, so the failure is cached and shown
 * per PayId instead of ending the stream.
 */
package app.npp

import au.com.valrevan.repository.npp.model.PayId
import au.com.valrevan.repository.npp.model.PayIdAvailability
import au.com.valrevan.repository.npp.model.PayIdAvailabilityListModel
import au.com.valrevan.repository.npp.model.PayIdStatus

import com.valrevan.service.api.makeUserFriendly
import com.valrevan.service.api.exception.isTooManyRequestError

import io.reactivex.SingleSource
import app.reactive.toSingle

internal class PayIdAvailabilityErrorMapper(
        private val payIds: List<PayId>,
        private val repository: NppRepository
) : (Throwable) -> SingleSource<PayIdAvailabilityListModel> {

    /**
     * Builds one entry per requested PayId, keeping its id and type, with the transformer's error
     * status and description and the error made user-friendly by nppErrorHandler.
     * isTooManyRequestError is taken from the throwable, and buildPayIdData copies it into
     * PayIdData.
     */
    override fun invoke(throwable: Throwable): SingleSource<PayIdAvailabilityListModel> =
            PayIdAvailabilityListModel(
                    payIds.map { payId ->
                        PayIdAvailability(
                            payId.id,
                            payId.type,
                            PayIdStatus(
                                repository.payIdMapper.errorStatus(),
                                repository.payIdMapper.errorStatusDescription(),
                                originalError = throwable.makeUserFriendly(repository.nppErrorHandler)
                            )
                        )
                    },
                    isTooManyRequestError = throwable.isTooManyRequestError()
            ).toSingle()
}
