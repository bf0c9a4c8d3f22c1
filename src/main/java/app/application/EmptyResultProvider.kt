package app.application

import au.com.valrevan.repository.ntb.model.NtbLocalState
import p00.b_2
import p00.d_2

/**
 * Ignores the resulting [NtbLocalState] and yields the empty value consumed by
 * downstream callers.
 */
internal object EmptyResultProvider : (NtbLocalState) -> d_2 {

    override fun invoke(ntbLocalState: NtbLocalState): d_2 {
        // The state passed in is deliberately not read.
        return b_2.g()
    }
}
