package app.application

import au.com.valrevan.repository.ntb.model.NtbApplication
import au.com.valrevan.repository.ntb.model.NtbApplication.Applicant
import au.com.valrevan.repository.ntb.model.NtbLocalState

/**
 * `Pair<NtbApplication, NtbLocalState> → NtbApplication.Applicant` — the
 * applicant the current local state is operating on.
 */
internal object CurrentApplicantResolver : (Pair<NtbApplication, NtbLocalState>) -> Applicant {

    override fun invoke(pair: Pair<NtbApplication, NtbLocalState>): Applicant {
        // Which applicant is current is decided by the local state, using the application.
        return pair.second.getCurrentApplicant(pair.first)
    }
}
