/*
 * Converts each availability response DTO through the repository's PayIdAvailabilityTransformer
 * and returns the list as a SingleSource for flatMap.
 */
package app.npp

import au.com.valrevan.repository.npp.model.PayIdAvailability
import au.com.valrevan.repository.npp.model.PayIdStatus

import com.valrevan.service.api.npp.model.PayIdAvailabilityResponseDto

import timber.log.Timber
import teldalia.MessageWalletException
import io.reactivex.SingleSource
import app.reactive.toSingle

internal class PayIdAvailabilityMapper(private val repository: NppRepository) : (List<PayIdAvailabilityResponseDto>) -> SingleSource<List<PayIdAvailability>> {
    override fun invoke(payIdAvailabilityListDto: List<PayIdAvailabilityResponseDto>): SingleSource<List<PayIdAvailability>> {
        return payIdAvailabilityListDto.mapNotNull {
            try {
                repository.payIdMapper.toPayIdAvailability(it)
            } catch (e: MessageWalletException) {
                // When conversion fails, a DTO that has both payId and type is kept as an error
                // status with a fixed message, so that PayId still gets a status. A DTO missing
                // either value is dropped, and other exception types are not caught.
                Timber.tag("NppRepositoryImpl").e(e)
                val payId = it.payId
                val type = it.type
                if (payId != null && type != null) {
                    PayIdAvailability(
                        payId,
                        type,
                        PayIdStatus(
                            repository.payIdMapper.errorStatus(),
                            repository.payIdMapper.errorStatusDescription(),
                            originalError = "Something went wrong while reading the status"
                        )
                    )
                } else {
                    null
                }
            }
        }.toSingle()
    }
}
