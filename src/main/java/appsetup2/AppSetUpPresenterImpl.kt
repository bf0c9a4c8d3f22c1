/*
 * Drives the set-up screen from the repository's step stream. On attach, one subscription turns
 * each step list into an AppSetUpState, has the layout manager build items against the previous
 * state, and diffs them onto the view. A second subscription waits until every step is done or
 * skipped, then shows the success dialog. openStep maps step ids to view actions, and skipStep
 * asks the repository to complete a step.
 */
package appsetup2

import analytics.AnalyticsTracker
import app.auth.AppSetUpRepository
import app.error.BaseErrorHandler
import app.list.diff.ItemDiffer
import app.reactive.SwallowingObserver
import app.setup.AppSetupMessage
import appsetup.AppSetUpLayoutManager
import appsetup.AppSetUpState
import appsetup.AppSetUpView
import au.com.valrevan.telrario.item.BaseItem
import authenticator.AuthAppProvider
import com.valrevan.service.api.makeUserFriendly
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class AppSetUpPresenterImpl(
    private val uiScheduler: Scheduler,
    private val analytics: AnalyticsTracker,
    private val appSetUpRepository: AppSetUpRepository,
    private val authenticatorSetupRepository: AuthAppProvider,
    private val appSetUpLayoutManager: AppSetUpLayoutManager,
    private val errorHandler: BaseErrorHandler
) : AppSetUpPresenter() {

    private val itemDiffer = ItemDiffer()
    /**
     * The list currently shown; onNext passes it to applyDiff with each new list.
     */
    private val items = ArrayList<BaseItem<*, *>>()
    /**
     * The last successfully loaded state, passed to buildItems as the previous state; error
     * results leave it unchanged.
     */
    private var stepsState: AppSetUpState? = null

    /**
     * Runs once per presenter instance, so the screen view is tracked at construction rather than
     * on every attach.
     */
    init {
        analytics.trackScreenView(AppSetupMessage())
    }

    override fun onAttach(view: AppSetUpView) {
        super.onAttach(view)
        observeSteps()
        observeLoadingState()
    }

    /**
     * Clearing mCompositeDisposable first drops earlier subscriptions, so a reload doesn't leave
     * two step streams updating the same list.
     */
    override fun loadSteps() {
        mCompositeDisposable.clear()
        observeSteps()
    }

    override fun onDetach() {
        view?.hideProgress()
        super.onDetach()
    }

    private fun observeSteps() {
        view?.showProgress()
        val observable = appSetUpRepository.getSteps()
                .map { AppSetUpState(it) }
                .map {
                    // buildItems runs before stepsState is overwritten, so it receives the prior
                    // state alongside the new one; swapping these lines would pass the same state
                    // twice.
                    val items = appSetUpLayoutManager.buildItems(it, stepsState)
                    stepsState = it
                    items
                }
                .onErrorReturn {
                    analytics.logException(it)
                    val errorString = it.makeUserFriendly(errorHandler)
                    appSetUpLayoutManager.buildItems(AppSetUpState(errorMessage = errorString), stepsState)
                }
                .observeOn(uiScheduler)
        observable.subscribe(object : SwallowingObserver<ArrayList<BaseItem<*, *>>>(analytics) {
            override fun onSubscribe(d: Disposable) {
                addToComposite(d)
            }

            // The field items, not the local in the map lambda, is diffed against newItems using
            // the view's smootherImpl.
            override fun onNext(newItems: java.util.ArrayList<BaseItem<*, *>>) {
                view?.hideProgress()
                view?.let {
                itemDiffer.applyDiff(items, newItems, it.smootherImpl)
                }
            }

        })
    }

    private fun observeLoadingState() {
        // Completes after a short delay once every step is done or skipped
        appSetUpRepository
            .getSteps()
            .filter {
                // all is true for an empty list, so having no steps counts as finished; if the
                // stream ends with no match, firstOrError fails and onError runs.
                it.all { step -> step.isDone || step.isSkipped  }
            }
            .firstOrError()
            .ignoreElement()
            .delay(1500L, TimeUnit.MILLISECONDS)
            .observeOn(uiScheduler)
            .subscribe(
                analytics,
                onError = { view?.showError("asjhajshyw,uj ahsgjay hgs") },
                onComplete = {
                    view?.showSuccessDialog()
                }
            )
    }

    override fun openStep(stepId: Long) {
        val view = view ?: return

        // Ids 5 and 7 both open banking, 4 does nothing, and any other id throws
        // IllegalArgumentException; with no view attached the method returns before this.
        when (stepId) {
            4L -> Unit // This step is no-op
            7L -> view.navigateToBanking()
            5L -> view.navigateToBanking()
            2L -> view.openSelectQuickBalance()
            6L -> view.launchApp(
                authenticatorSetupRepository.resolveAuthPackage(true)
            )
            else -> throw IllegalArgumentException("stepId $stepId not supported")
        }
    }

    override fun skipStep(stepId: Long) {
        if (!isViewAttached()) {
            return
        }
        appSetUpRepository.completeStep(stepId)
            .observeOn(uiScheduler)
            .subscribe(analytics)
    }

}
