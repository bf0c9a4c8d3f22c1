/*
 * Builds the trip confirmation screen's list from five sources: articles, the support phone
 * number, the shared trip subject, a loading flag and whether an authenticator is installed. Each
 * combination is mapped by TripSummaryMapper into list items, which are diffed into the attached
 * view on the UI scheduler. Binding starts in onAttach. Items built by the mapper call back into
 * the presenter through UrlOpener and AuthAppActionHandler. An ACTIVATE action fetches an auth
 * code and shows it as the title, and a DOWNLOAD action shows the resolved auth package as the
 * subtitle.
 */
package app.trip.presenter

import app.auth.UserRepository
import app.common.AppException
import app.geofence.TripDataSource
import app.list.diff.ItemDiffer
import app.reactive.toSingle
import app.trip.summary.TripSummaryMapper
import app.trip.ui.TripStepView
import analytics.AnalyticsTracker
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.repository.trip.model.Article
import au.com.valrevan.repository.trip.model.Trip
import authenticator.AuthAppProvider
import com.valrevan.service.api.user.model.AuthCodeRegistrationDto
import contact.SupportContactSource
import device.repository.DeviceRepository
import log.logError
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.SingleSource
import reactive.subject.BehaviorSubject
import io.reactivex.functions.Function5

class TripConfirmationPresenter(
        private val analytics: AnalyticsTracker,
        private val trip: BehaviorSubject<Trip>,
        private val uiScheduler: Scheduler,
        private val userRepository: UserRepository,
        private val tripRepository: TripDataSource,
        private val supportRepository: SupportContactSource,
        private val deviceManagementRepository: DeviceRepository,
        private val authenticatorSetupRepository: AuthAppProvider,
        private val layoutManager: TripSummaryMapper
) : ArticlePresenter() {

    private val differ = ItemDiffer()
    /**
     * Holds the list as currently shown; it is passed to applyDiff as the old contents each time a
     * new item list is built.
     */
    private val items = ArrayList<BaseItem<*, *>>()

    /**
     * Starts at false because combineLatest emits nothing until every source has emitted once, so
     * the list can appear before setArticleSelected is ever called.
     */
    private val loadingSubject = BehaviorSubject.createDefault(false)

    companion object {
        private const val TAG = "TripConfirmationPrese"
    }

    /**
     * Fetches the auth token, extracts its auth code and shows it as the view's title; any
     * failure, including a missing code, is only logged.
     */
    private fun loadAuthCode() {
        val single = userRepository
                .getAuthToken()
                .map(AuthCodeExtractor)
                .observeOn(uiScheduler)

        single.subscribe(analytics,
                returnErrors = false,
                onError = { it.logError(TAG, "activateAuthApp", analytics) },
                onSuccess = { view?.showTitle(it) })
    }

    /**
     * Throws AppException when either the DTO's data or its authCode is null, which turns the
     * token Single into an error handled by loadAuthCode's onError.
     */
    private object AuthCodeExtractor : (AuthCodeRegistrationDto) -> String {

        override fun invoke(it: AuthCodeRegistrationDto): String {
            return it.data?.authCode ?: throw AppException("AuthCode is not found")
       }
    }

    /**
     * After every source has emitted once, each new trip or loading value rebuilds the whole item
     * list. The phone number is read once, when this method runs, and the installed flag is read
     * once per combination.
     */
    private fun bindDataToList() {
        val disposable = Observable.combineLatest(
                tripRepository.getArticles()
                        .onErrorResumeNext(ArticlesErrorFallback)
                        .toObservable(),
                supportRepository.getPhoneNumber().let { Observable.just(it) },
                trip,
                loadingSubject,
                deviceManagementRepository.isAuthenticatorInstalled().toObservable(),
                Function5 { articles: List<Article>, supportNumber: String, trip: Trip, loading: Boolean, isCompleted: Boolean ->
                    TripSummaryMapper.TripSummary(
                            trip,
                            loading,
                            articles,
                            supportNumber,
                            isCompleted,
                            authenticatorSetupRepository.isAuthAppInstalled()
                    )
                }
            )
            .map { layoutManager.buildItems(it ,UrlOpener(this), AuthAppActionHandler(this)) }
            .observeOn(uiScheduler)
            .subscribe(
                { itemsAdapter ->
                    view?.let {
                    // Diffs are applied only while a view is attached, and an emission that
                    // arrives without a view is dropped.
                    differ.applyDiff(items, itemsAdapter, it.smootherImpl)
                    }
                },
                { it.logError(TAG, "bindDataToList", analytics) })

        disposable.addToComposite()
    }

    /**
     * Replaces any article loading error with an empty list, so the summary still builds with no
     * articles instead of ending the combined stream.
     */
    private object ArticlesErrorFallback : (Throwable) -> SingleSource<List<Article>> {
        override fun invoke(throwable: Throwable): SingleSource<List<Article>> {
            return emptyList<Article>().toSingle()
        }
    }

    /**
     * Used for the DOWNLOAD action; it shows the package name resolved with the flag true as the
     * subtitle.
     */
    private fun showRetryLoading() {
        view?.showSubtitle(authenticatorSetupRepository.resolveAuthPackage(true))
    }

    override fun selectArticle(article: Article) {
        // The !! throws a NullPointerException if the article has no url.
        view?.showLabel(article.url!!)
    }

    override fun clearArticle() {
        view?.showError(supportRepository.getPhoneNumber())
    }

    override fun setArticleSelected(selected: Boolean) {
        // Each call re-emits through combineLatest; for example, true rebuilds the list with a
        // TripSummary whose loading flag is true.
        loadingSubject.onNext(selected)
    }

    override fun onAttach(view: TripStepView) {
        super.onAttach(view)
        bindDataToList()
    }

    /**
     * Passed to buildItems so that URL taps from list items show the URL through the view's
     * showLabel.
     */
    class UrlOpener(private val presenter: TripConfirmationPresenter): (String) -> Unit {

        override fun invoke(url: String) {
            openUrl(url)
        }
            private fun openUrl(url: String) {
                presenter.view?.showLabel(url)
            }
        }


      /**
       * ACTIVATE triggers loadAuthCode, DOWNLOAD triggers showRetryLoading, and any other action
       * is ignored.
       */
      class AuthAppActionHandler(private val presenter: TripConfirmationPresenter): (TripSummaryMapper.AuthAction) -> Unit {

          override fun invoke(authAppAction: TripSummaryMapper.AuthAction) {
              return handleAuthAppAction(authAppAction)
          }
        private fun handleAuthAppAction(authAppAction: TripSummaryMapper.AuthAction) {
            when(authAppAction) {
                TripSummaryMapper.AuthAction.ACTIVATE -> {
                    presenter.loadAuthCode()
                }
                TripSummaryMapper.AuthAction.DOWNLOAD -> {
                    presenter.showRetryLoading()
                }
                else -> {
                }
            }
        }
    }
}
