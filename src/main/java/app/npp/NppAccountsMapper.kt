/*
 * Converts each DTO in an NppAccountsListDto into an NppAccount and returns the list as a
 * SingleSource, so it can serve as a flatMap step.
 */
package app.npp

import au.com.valrevan.repository.npp.model.NppAccount

import com.valrevan.service.api.npp.model.NppAccountsListDto

import timber.log.Timber
import teldalia.MessageWalletException
import io.reactivex.SingleSource
import app.reactive.toSingle
import app.npp.transform.NppAccountTransformer

internal object NppAccountsMapper : (NppAccountsListDto) -> SingleSource<List<NppAccount>> {
    override fun invoke(it: NppAccountsListDto): SingleSource<List<NppAccount>> {
        val nppTransformer = NppAccountTransformer()

        // A MessageWalletException is logged and drops only that entry, so one bad account does
        // not fail the whole list; other exception types are not caught.
        return it.mapNotNull {
            try {
                nppTransformer.toNppAccount(it)
            } catch (e: MessageWalletException) {
                Timber.tag("NppRepositoryImpl").e(e)
                null
            }
        }.toSingle()
    }
}
