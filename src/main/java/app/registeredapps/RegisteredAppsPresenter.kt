/*
 * Presents the registered-apps screen by reading two notification statuses, turning them into a
 * mobile banking item and an authenticator item, and showing both on the attached view. Attaching
 * or refreshing runs that load. Toggling registration either registers every account for push or
 * unregisters, and a failure there shows an error and then reloads. The stored items list is
 * shared state that decides whether errors appear as a title or as a dialog.
 */
package app.registeredapps

import accounts.AccountRepository
import analytics.AnalyticsTracker
import analytics.events.BrandAppsNotificationDisabledEvent
import analytics.events.BrandAppsNotificationEnabledEvent
import app.error.BaseErrorHandler
import app.notification2.NotificationRepository
import app.notification2.NotificationStatus
import app.security.view.DevicesView
import au.com.afg.securitysettings.R
import au.com.valrevan.banking.securitysettings.view.item.ValrevanAppDetailsItem
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.mvp.MvpView
import au.com.valrevan.widget.ToastHelper
import authenticator.AuthAppProvider
import io.reactivex.Scheduler
import io.reactivex.rxkotlin.zipWith

class RegisteredAppsPresenter(
    private val notificationRepository: NotificationRepository,
    private val accountsRepository: AccountRepository,
    private val authenticatorSetupRepository: AuthAppProvider,
    private val errorHandler: BaseErrorHandler,
    private val uiScheduler: Scheduler,
    private val analytics: AnalyticsTracker
) : LoginHistoryContract() {
    /**
     * Holds the last list shown by updateItems and stays empty until the first successful load;
     * showError checks it to pick how to display a message.
     */
    private var items: List<BaseItem<*, *>> = emptyList()

    private fun createAuthenticatorItem(view: MvpView,
                                        authenticatorInstalled: Boolean,
                                        pushEnabled: Boolean): BaseItem<*, *> {

        // An authenticator that is not installed gets a download section, and an installed one
        // gets the enable-push message section instead.
        val type = if (!authenticatorInstalled) {
            ValrevanAppDetailsItem.ExtraSectionType.DOWNLOAD_AUTHENTICATOR
        } else {
            ValrevanAppDetailsItem.ExtraSectionType.ENABLE_PUSH_NOTIFICATION_MESSAGE
        }

        return ValrevanAppDetailsItem(
            au.com.afg.R.drawable.ic_one_ui_auth_32,
            view.getResourceString(R.string.valrevan_authenticator_app_name),
            authenticatorInstalled,
            view.getResourceString(R.string.valrevan_app_authenticator_discription),
            pushEnabled,
            type)
    }

    private fun createMobileBankingItem(view: MvpView,
                                        pushEnabled: Boolean): BaseItem<*, *> {

        // Always passed as installed and always given the push switch section, unlike the
        // authenticator item.
        return ValrevanAppDetailsItem(
            au.com.afg.R.drawable.ic_one_ui_mb_32,
            view.getResourceString(R.string.valrevan_banking_app_name),
            true,
            view.getResourceString(R.string.valrevan_app_mbanking_discription),
            pushEnabled,
            ValrevanAppDetailsItem.ExtraSectionType.PUSH_NOTIFICATION_SWITCH)
    }

    private fun showError(e: Throwable) {
        val message = errorHandler.getErrorMessage(e)
        // With nothing listed yet, the message replaces the screen title; once items exist, it
        // appears as an error dialog so the list stays visible.
        if (items.isEmpty()) {
            view?.showTitle(message)
        } else {
            view?.showDialog(message, ToastHelper.ToastType.ERROR)
        }
    }

    private fun updateItems(items: List<BaseItem<*, *>>) {
        // Stored before showing, so any later error is shown as a dialog rather than a title.
        this.items = items
        view?.showItems(this.items)
    }

    /**
     * zipWith emits only after both status calls succeed and errors if either one errors, so each
     * load ends in one pair or one error.
     */
    private fun loadStatus(view: DevicesView) {
        // Pair of "is on" flags for the two notification statuses
        val status = notificationRepository.getNotificationStatus(true)
            .zipWith(notificationRepository.getNotificationStatus(false)) { firstStatus: NotificationStatus,
                                                                          secondStatus: NotificationStatus ->
                Pair(firstStatus is NotificationStatus.On, secondStatus is NotificationStatus.On)
            }
            .observeOn(uiScheduler)
            .doOnSubscribe {
                // Runs at subscription, before either status arrives; the doFinally below hides
                // the progress bar after success and error alike.
                view.hideContent()
                view.showProgressBar()
            }
            .doFinally { view.hideProgressBar() }

        // The authenticator's installed flag is read when the statuses arrive, not when the load
        // starts.
        status.subscribe(analytics,
            onError = {
                showError(it)
            },
            onSuccess = { pair: Pair<Boolean, Boolean> ->
                val (isMobileBankingOn, isAuthenticatorOn) = pair
                val mobileBanking = createMobileBankingItem(view, isAuthenticatorOn)
                val authenticator = createAuthenticatorItem(view, authenticatorSetupRepository.isAuthAppInstalled(), isMobileBankingOn)

                updateItems(listOf(mobileBanking, authenticator))
            }
        )
    }

    override fun setRegistrationEnabled(registered: Boolean) {
        if (registered) {
            // Uses only the first account list emitted; if the stream ends without one, or the JWT
            // token is null, the chain errors into onError instead of registering.
            val sync = accountsRepository.observeAccountList()
                .map { it.model }
                .firstOrError()
                .flatMapCompletable {
                    notificationRepository.registerAccountsToPushNotification(
                        it.all, it.jwtToken!!
                    )
                }.observeOn(uiScheduler)
            val withProgress = sync
                .doOnSubscribe { view?.showProgressBar() }
                .doFinally { view?.hideProgressBar() }
            // On failure the statuses are reloaded so the items are rebuilt from the repository;
            // on success only an analytics event is tracked and the list is not reloaded.
            withProgress.subscribe(
                analytics,
                onError = {
                    showError(it)
                    view?.let { loadStatus(it) }
                },
                onComplete = {
                    analytics.trackEvent(BrandAppsNotificationEnabledEvent)
                }
            )
        } else {
            val unregister = notificationRepository.unregister()
                .observeOn(uiScheduler)
            val withProgress = unregister
                .doOnSubscribe { view?.showProgressBar() }
                .doFinally { view?.hideProgressBar() }

            withProgress.subscribe(analytics,
                onError = {
                    showError(it)
                    view?.let { loadStatus(it) }
                },
                onComplete = {
                    analytics.trackEvent(BrandAppsNotificationDisabledEvent)
                }
            )
        }
    }

    override fun close() {
        view?.close()
    }

    override fun setupAuthenticator() {
        view?.showDevice(authenticatorSetupRepository.resolveAuthPackage(isDemoApp = true))
    }

    override fun learnMore() {
        view?.showEmptyState()
    }

    override fun refresh() {
        // Does nothing while no view is attached.
        view?.let { loadStatus(it) }
    }

    override fun onAttach(view: DevicesView) {
        // Called first so the view property is set, since showError and updateItems reach the view
        // through it rather than through the parameter.
        super.onAttach(view)
        loadStatus(view)
    }
}
