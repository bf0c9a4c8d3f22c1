/*
 * Serves the repository through CdrService, running each service call on the I/O scheduler and
 * unwrapping the data field of each response. getConsents sorts consents newest first and keeps
 * them in cdrConsents, which getCachedConsents then returns with no request; a failed load clears
 * it. The cache fills only when a getConsents subscription succeeds, so until then
 * getCachedConsents goes to the service.
 */
package cdr

import app.common.SchedulerProvider
import com.valrevan.service.api.cdr.CdrService
import com.valrevan.service.api.cdr.model.AccountCdrDisclosureData
import com.valrevan.service.api.cdr.model.TalviVex
import com.valrevan.service.api.cdr.model.TalviVexDetails
import com.valrevan.service.api.cdr.model.CdrDisclosureOption
import io.reactivex.Completable
import io.reactivex.Single

class CdrRepositoryImpl(private val cdrService: CdrService,
                        private val mRequestScheduler: SchedulerProvider) : CdrRepository {

    /**
     * Null means not loaded or the last load failed; an empty list still counts as cached and is
     * returned without a request.
     */
    private var cdrConsents: List<TalviVex>? = null

    override fun getCachedConsents(): Single<List<TalviVex>> {
        return cdrConsents
                ?.let { Single.just(it) }
                ?: getConsents()
    }

    override fun getConsentDetails(consent: TalviVex): Single<TalviVexDetails> {
        // A consent with no id gets an empty details object without a request, as does a response
        // whose data is null.
        return if (consent.consentId != null) {
            cdrService.getConsentDetails(consent.consentId!!)
                    .map { it.data ?: TalviVexDetails() }
                    .subscribeOn(mRequestScheduler.ioScheduler)
        } else {
            Single.just(TalviVexDetails())
        }
    }

    override fun getAccountCdrDisclosure(resourceId: String): Single<AccountCdrDisclosureData> {
        return cdrService.getAccountCdrDisclosure(resourceId)
                .map { it.data!! }
                .subscribeOn(mRequestScheduler.ioScheduler)
    }

    override fun getConsents(): Single<List<TalviVex>> {
        return cdrService.getConsents()
                .map { response ->
                    response.data
                            ?.sortedWith(StartDateComparator())
                            ?: emptyList()
                }
                .doOnSuccess { cdrConsents = it }
                .doOnError { cdrConsents = null }
                .subscribeOn(mRequestScheduler.ioScheduler)
    }

    override fun revokeAccountConsent(consentId: String, accountResourceId: String): Completable {
        return cdrService.revokeAccountConsent(consentId, accountResourceId)
                .subscribeOn(mRequestScheduler.ioScheduler)
    }

    override fun revokeConsent(consentId: String): Completable {
        return cdrService.revokeConsent(consentId).subscribeOn(mRequestScheduler.ioScheduler)
    }

    override fun updateAccountCdrDisclosure(resourceId: String, cdrDisclosureOption: CdrDisclosureOption): Single<AccountCdrDisclosureData> {
        return cdrService.updateAccountCdrDisclosure(resourceId, cdrDisclosureOption)
                .map { it.data!! }
                .subscribeOn(mRequestScheduler.ioScheduler)
    }

    // Orders consents by start date, newest first.
    class StartDateComparator : Comparator<TalviVex> {

        override fun compare(first: TalviVex, second: TalviVex): Int {
            // Arguments are swapped so later start dates come first; because compareValues ranks
            // null below any value, consents with a null startDate end up last.
            return compareValues(second.startDate, first.startDate)
        }
    }
}
