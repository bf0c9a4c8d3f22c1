package app.ntb.data

import au.com.valrevan.repository.ntb.model.NtbApplication
import option.Option
import io.reactivex.SingleSource
import app.reactive.toSingle

/**
 * If the local application already exists and no refresh is forced, return it directly, otherwise query it.
 */
private class ApplicationFetcher(
    private val forceRefresh: Boolean,
    private val ntbRepository: NtbRepositoryImpl,
    private val applicationId: String
) : (Option<NtbApplication>) -> SingleSource<out NtbApplication> by(
    { ntbApplicationOption ->
        val application = ntbApplicationOption.get()
        /**
         * A stored application is reused unless forceRefresh is set; an empty option always
         * fetches.
         */
        if (application != null && !forceRefresh) {
            application.toSingle()
        } else {
            // The fetched response is mapped with ApplicationResponseMapper, then wrapped by
            // handleError.
            ntbRepository.handleError(
                ntbRepository.ntbService.getApplication(applicationId).J(ApplicationResponseMapper(ntbRepository))
            )
        }
    }
)
