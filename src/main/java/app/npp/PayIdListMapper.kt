/*
 * Converts each DTO in a PayIdListDto to a PayId, using a new PayIdTransformer per call, and
 * returns the list as a SingleSource.
 */
package app.npp

import au.com.valrevan.repository.npp.model.PayId

import com.valrevan.service.api.npp.model.PayIdListDto

import timber.log.Timber
import teldalia.MessageWalletException
import io.reactivex.SingleSource
import app.reactive.toSingle
import app.npp.transform.PayIdTransformer

internal object PayIdListMapper : (PayIdListDto) -> SingleSource<List<PayId>> {
    override fun invoke(payIdListDto: PayIdListDto): SingleSource<List<PayId>> {
        val payIdTransformer = PayIdTransformer()
        return payIdListDto.mapNotNull {
            // A MessageWalletException is logged and drops only that entry; the rest of the list
            // is still returned.
            try {
                payIdTransformer.toPayId(it)
            } catch (e: MessageWalletException) {
                Timber.tag("NppRepositoryImpl").e(e)
                null
            }
        }.toSingle()
    }
}
