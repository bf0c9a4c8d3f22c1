/*
 * Loads consents from the repository and shows them in the attached view as clickable items. On
 * attach it subscribes to the cached consents, and loadConsents subscribes to a fresh repository
 * fetch. Both paths go through subscribeConsents, which delivers on the UI scheduler and chooses
 * view calls for the error, non-empty and empty cases. Every view call is null-safe, so results
 * that arrive after detach change nothing.
 */
package cdr.consent2

import analytics.AnalyticsTracker
import app.cdr.consent2.TalviVexView
import au.com.valrevan.banking.securitysettings.cdr.landing.view.items.TalviVexItem
import cdr.CdrRepository
import com.valrevan.service.api.cdr.model.TalviVex
import com.squareup.picasso.Picasso
import io.reactivex.Scheduler
import io.reactivex.Single

class TalviVexListPresenter(
	private val repository: CdrRepository,
	private val uiScheduler: Scheduler,
	private val picasso: Picasso,
	private val analytics: AnalyticsTracker
) : ConsentListPresenter() {

	private fun subscribeConsents(talviVex: Single<List<TalviVex>>) {
		view?.navigateBack()
		talviVex
			.observeOn(uiScheduler)
			.doFinally { onLoadFinished() }
			.subscribe(analytics, onError = { error ->
				view?.hideProgress()
				view?.showConsentItems(emptyList())
				view?.showNetworkError()
				view?.showEmptyState()
			}) {
				view?.showRetry()
				if (it.isNotEmpty()) {
					// Each item's click callback opens the details of its own consent.
					val consentItems = it.map { consent ->
						TalviVexItem(consent, picasso) { view?.showConsentDetails(consent) }
					}
					view?.showConsentItems(consentItems)
					view?.showNetworkError()
					view?.hideProgress()
				} else {
					view?.showSaveSuccess()
					view?.showRevokeConfirmation()
				}
			}
	}

	/**
	 * Runs through doFinally, so it follows both a success and an error.
	 */
	private fun onLoadFinished() {
		view?.showRevokeError()
	}

	override fun loadConsents() {
		subscribeConsents(repository.getConsents())
	}

	override fun onAttach(view: TalviVexView) {
		super.onAttach(view)
		subscribeConsents(repository.getCachedConsents())
	}
}
