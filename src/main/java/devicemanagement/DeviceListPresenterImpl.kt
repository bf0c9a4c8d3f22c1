/*
 * Loads the user's devices, maps them to list items and keeps an ItemListView in step, diffing
 * each later list against the items already shown. Deregistering selected install ids goes through
 * the repository with a token. An MFA challenge error makes the view start MFA, and the result
 * comes back through the stream set up in observeMfa. A direct success or an MFA success both lead
 * to proceedAfterMfa, which resets the user account if this device was removed and otherwise
 * reloads the list. onAttach sets the view before the MFA stream and the first load are
 * subscribed.
 */
package devicemanagement

import analytics.AnalyticsTracker
import app.account.UserAccountManager
import app.auth.UserRepository
import app.devices.DeviceManagementAnalytics
import app.list.diff.ItemDiffer
import app.mfa.MfaActivityAction
import app.reactive.SwallowingObserver
import app.reactive.SwallowingSingleObserver
import app.resourceids.ResourceIds
import app.token.TokenProvider
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.repository.mfa.model.MfaRequestResult
import device.items.DeviceItemMapper
import device.repository.DeviceRepository
import itemlist.ItemListView

class DeviceListPresenterImpl(private val deviceManagementRepository: DeviceRepository,
                              private val userRepository: UserRepository,
                              private val userAccountRepository: UserAccountManager,
                              private val uiScheduler: io.reactivex.Scheduler,
                              private val installId: String,
                              private val layoutManager: DeviceItemMapper,
                              private val analytics: AnalyticsTracker,
                              private val rsaRepository: TokenProvider) : DeviceListPresenter() {

    /**
     * Set by verifyInstallIds and read later in proceedAfterMfa, possibly after an MFA round trip,
     * so it must hold the last deregistration request's answer.
     */
    private var hasCurrentDevice = false

    private val listSmoother = ItemDiffer()
    /**
     * Holds the first list shown and serves as the diff base for later updates.
     */
    private val items = ArrayList<BaseItem<*, *>>()

    /**
     * Each call starts a new fetch and adds its disposable to the presenter's composite; the
     * loading indicator is shown as soon as the subscription starts.
     */
    private fun loadDevices() {
        deviceManagementRepository.getDevices()
                .map { layoutManager.mapDevices(it) }
                .observeOn(uiScheduler)
                .subscribe(object : SwallowingSingleObserver<List<BaseItem<*, *>>>() {
                    override fun onSubscribe(d: io.reactivex.disposables.Disposable) {
                        super.onSubscribe(d)
                        view?.showLoading()
                        addToComposite(d)
                    }

                    override fun onSuccess(t: List<BaseItem<*, *>>) {
                        // Results that arrive after detach are dropped so no view calls are made.
                        if (!isViewAttached) return
                        view?.showProgress()
                        // An empty result leaves the current items in place and only closes any
                        // open dialog.
                        if (t.isNotEmpty()) {
                            updateItems(t)
                        } else {
                            view?.dismissDialog()
                        }
                    }

                    override fun onError(e: Throwable) {
                        // When the view is detached the error is not passed to the base observer
                        // at all.
                        if (!isViewAttached) return
                        super.onError(e)
                        view?.showProgress()
                        view?.dismissDialog()
                    }

                })
    }

    private fun showError(e: Throwable) {
        view?.showProgress()
        view?.hideLoading()
    }

    private fun proceedAfterMfa() {
        // True only if the device running the app was among the ids just deregistered. In that
        // case the stored user data is cleared and a new default account is created, and the old
        // account's mac is captured first because clearAll runs before the toast.
        if (hasCurrentDevice) {
            val account = userAccountRepository.getDefaultAccount()
            val mac = account.mac
            userRepository.clearAll()
            userAccountRepository.hasAccount(account.id)
            userAccountRepository.createAccount(makeDefault = true)
            view?.showToast(mac)
        } else {
            loadDevices()
        }
    }

    private fun updateItems(list: List<BaseItem<*, *>>) {
        // The first non-empty list seeds items and is sent to the view whole. After that, lists
        // are diffed against items through the view's smoother, and nothing happens if there is no
        // view.
        if (items.isEmpty()) {
            items.addAll(list)
            view?.updateContent(list)
        } else if (view != null) {
            listSmoother.applyDiff(items, list, view!!.getSmootherImpl())
        }
    }

    private fun observeMfa() {
        view?.observeMfaResult()
                ?.subscribe(object : SwallowingObserver<MfaRequestResult>() {
                    override fun onSubscribe(d: io.reactivex.disposables.Disposable) {
                        super.onSubscribe(d)
                        addToComposite(d)
                    }

                    override fun onNext(mfaResult: MfaRequestResult) {
                        // Pending and SessionTimeout results are ignored; Cancel only resets the
                        // progress state.
                        when (mfaResult) {
                            is MfaRequestResult.Success -> proceedAfterMfa()
                            is MfaRequestResult.Fail -> showError(mfaResult.getThrowable())
                            is MfaRequestResult.Cancel -> view?.showProgress()
                            MfaRequestResult.Pending -> {
                            }
                            MfaRequestResult.SessionTimeout -> {
                            }
                        }
                    }
                })
    }

    override fun verifyInstallIds(installIds: MutableList<String>) {
        // Example: with installId "A" and a selection of ["B", "A"], hasCurrentDevice becomes
        // true, so a successful deregister resets the account instead of reloading the list.
        hasCurrentDevice = installIds.contains(installId)
        view?.showLoading()
        // The token is read once, when the call is made; onAttach asks the token provider to
        // update it.
        val completable = deviceManagementRepository.deregister(installIds, rsaRepository.getToken()).observeOn(uiScheduler)
        subscribe(completable, analytics, onError = {
            if (it is MfaActivityAction) {
                view?.showMessage(it.activityId, it.mfaAction)
            } else {
                showError(it)
            }
        }, onComplete = {
            proceedAfterMfa()
        })
    }

    override fun showDeactivateDialog(installIds: MutableList<String>) {
        view?.showSelectedItems(ResourceIds.deactivateTitle, ResourceIds.deactivateMessage, installIds)
    }

    override fun showActivateDialog(installIds: MutableList<String>) {
        view?.showSelectedItems(ResourceIds.activateTitle, ResourceIds.activateMessage, installIds)
    }

    override fun onDeviceToggled(deviceId: String, isActive: Boolean) {
        // The mapper builds a new list from the current items with one device's expanded state
        // changed, and updateItems diffs it into the view.
        updateItems(layoutManager.updateExpanded(deviceId, isActive, items))
    }

    /**
     * onRefresh and onRetry do the same thing: clear the view's items, then fetch again.
     */
    override fun onRefresh() {
        view?.refreshItems()
        loadDevices()
    }

    override fun onRetry() {
        view?.refreshItems()
        loadDevices()
    }

    override fun onAttach(view: ItemListView) {
        // The base attach must run first so that view is set before observeMfa and loadDevices use
        // it.
        super.onAttach(view)
        observeMfa()
        loadDevices()
        // Token update errors are passed to the shared subscribe helper together with analytics.
        subscribe(rsaRepository.updateToken(view.getHostActivity()), analytics)
    }

    companion object {}

    init {
        // Runs once for each presenter instance, at construction, not on each attach.
        analytics.trackScreenView(DeviceManagementAnalytics.DeviceManagementScreenEvent())
    }
}
