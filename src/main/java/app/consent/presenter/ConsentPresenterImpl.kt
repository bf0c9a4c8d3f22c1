/*
 * Implements the disclosure presenter by passing each user action to the repository and showing
 * the outcome on the attached view. Each action shows loading first. It then either stops early
 * and hides loading again when the input cannot be acted on, or subscribes to a repository call
 * observed on the UI scheduler. doFinally hides loading once that call ends, so every path that
 * shows loading also hides it. A missing view is tolerated throughout through safe calls.
 */
package app.consent.presenter

import analytics.AnalyticsTracker
import cdr.CdrRepository
import com.valrevan.service.api.cdr.model.TalviVex
import com.valrevan.service.api.cdr.model.CdrDisclosureOption
import com.valrevan.service.api.cdr.model.DisclosureOption
import io.reactivex.Scheduler

class ConsentPresenterImpl(
        private val repository: CdrRepository,
        private val uiScheduler: Scheduler,
        private val analytics: AnalyticsTracker
) : ConsentPresenter() {
    override fun updateDisclosure(accountResourceId: String, currentDisclosureOption: DisclosureOption) {
        view?.showLoading()

        // Toggles the option, so PRE_APPROVAL is sent as NON_DISCLOSURE and NON_DISCLOSURE as
        // PRE_APPROVAL. NOT_APPLICABLE maps to null, which hides loading and returns without a
        // request.
        val updateOption = when (currentDisclosureOption) {
            DisclosureOption.PRE_APPROVAL -> DisclosureOption.NON_DISCLOSURE
            DisclosureOption.NON_DISCLOSURE -> DisclosureOption.PRE_APPROVAL
            DisclosureOption.NOT_APPLICABLE -> null
        } ?: run { view?.hideLoading(); return }

        repository.updateAccountCdrDisclosure(accountResourceId, CdrDisclosureOption(updateOption))
                .observeOn(uiScheduler)
                .doFinally {
                    view?.hideLoading()
                }
                .subscribe(analytics,
                        onError = { view?.showError() },
                        onSuccess = { accountDisclosureData ->
                            when (accountDisclosureData) {
                                // A call that succeeds but returns null data is shown as an error.
                                null -> view?.showError()
                                else -> view?.showDisclosure(accountDisclosureData)
                            }
                        })
    }

    override fun revokeConsent(consent: TalviVex) {
        view?.showLoading()

        // Without a consent id there is nothing to revoke, so loading is hidden and no request is
        // made.
        val consentId = consent.consentId ?: run { view?.hideLoading(); return }

        // A failed revoke shows the empty state rather than an error, and a successful one leaves
        // the screen.
        repository.revokeConsent(consentId)
                .observeOn(uiScheduler)
                .doFinally { view?.hideLoading() }
                .subscribe(analytics,
                        onError = { view?.showEmpty() },
                        onComplete = {
                            view?.navigateBack()
                        })
    }

    override fun revokeAccountConsent(consent: TalviVex, accountResourceId: String) {
        view?.showLoading()

        val consentId = consent.consentId ?: run { view?.hideLoading(); return }

        repository.revokeAccountConsent(consentId, accountResourceId)
                .observeOn(uiScheduler)
                .doFinally {
                    view?.hideLoading()
                }
                .subscribe(analytics,
                        onError = { view?.showEmpty() },
                        onComplete = {
                            view?.onAccountConsentRevoked()
                        })
    }
}
