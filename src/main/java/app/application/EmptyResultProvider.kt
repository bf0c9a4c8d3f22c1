package app.application

import au.com.valrevan.repository.ntb.model.NtbLocalState
import io.reactivex.Completable
import io.reactivex.CompletableSource

/**
 * Ignores the resulting [NtbLocalState] and yields the empty value consumed by
 * downstream callers.
 */
internal object EmptyResultProvider : (NtbLocalState) -> CompletableSource {

    override fun invoke(ntbLocalState: NtbLocalState): CompletableSource {
        // The state passed in is deliberately not read.
        return Completable.complete()
    }
}
