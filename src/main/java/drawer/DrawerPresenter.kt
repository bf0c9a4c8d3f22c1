/*
 * Builds the navigation drawer for a ProfileView. Four BehaviorSubjects hold eligibility flags
 * that repositories feed, and combineLatest turns each change into a new row list.
 * buildDrawerItems filters that list by session state and feature flags, and ItemDiffer applies it
 * to the shown items. onAttach starts the four eligibility observers, then the drawer item stream
 * and the setup step count, and each drawer emission also reloads the user name and avatar. A
 * click maps a row position to its rowType, tracks analytics and posts a view action after
 * TRANSITION_DELAY_MS; onDetach cancels any action still pending.
 */
package drawer

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Handler
import android.util.Base64

import au.com.afg.R
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.navigation.view.item.NavigationRowItem
import au.com.valrevan.repository.feedback.model.FeedbackRepository
import au.com.valrevan.repository.user.model.Step
import au.com.valrevan.repository.user.model.User
import au.com.valrevan.repository.user.model.UserHelper

import app.auth.AppSetUpRepository
import app.auth.UserRepository
import analytics.AnalyticsTracker
import app.common.StateSource
import profile.view.ProfileView
import au.com.valrevan.mvp.Presenter
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import io.reactivex.rxkotlin.Observables
import reactive.subject.BehaviorSubject
import app.list.diff.ItemDiffer
import listindex.isIndexOutOfBounds
import app.logout.event.LogoutEvents
import app.npp.PayIdRepository
import offers2.ProductOfferRepository
import app.account.openaccount.OpenAccountApi
import option.None
import option.Option
import option.option
import app.reactive.SwallowingObserver
import app.reactive.SwallowingSingleObserver
import app.analytics.screens2.ContactUsScreen
import app.analytics.screens2.CreateTripScreen
import app.analytics.screens2.FeedbackScreen
import app.analytics.screens2.HeaderWithPictureScreen
import app.analytics.screens2.LogoutScreen
import app.analytics.screens2.ManageAccountsScreen
import app.analytics.screens2.PayIdSelectScreen
import app.analytics.screens2.ProductOffersScreen
import app.analytics.screens2.SavingsAccountScreen
import app.analytics.screens2.SecuritySettingsScreen
import app.analytics.screens2.SettingsScreen
import app.analytics.screens2.TermsAndConditionsScreen
import app.core.NtbSessionStore
import contact.SupportContactSource
import events.AnalyticsEvent
import app.geofence.TripDataSource

import java.util.ArrayList

class DrawerPresenter(private val analytics: AnalyticsTracker,
                      private val mUserModel: UserRepository,
                      private val mUiScheduler: Scheduler,
                      private val mIoScheduler: Scheduler,
                      private val mSessionManager: NtbSessionStore,
                      private val featureFlagManager: StateSource,
                      private val nppRepository: PayIdRepository,
                      private val appVersion: String,
                      private val openAccountsModel: OpenAccountApi,
                      private val accountSetUpRepository: AppSetUpRepository,
                      private val featureFlagNames: FeatureFlagNames,
                      private val tripRepository: TripDataSource,
                      private val offersRepository: ProductOfferRepository,
                      private val feedbackRepository: FeedbackRepository,
                      private val whatsNewEnabled: Boolean,
                      private val securitySettingsEnabled: Boolean,
                      private val supportRepository: SupportContactSource
) : Presenter<ProfileView>(), NavigationDrawerPresenter {


    /**
     * Flag keys looked up through featureFlagManager.isAllowed. canOpenAccount and
     * canShowProductOffers also decide whether observeOpenAccount and observeOffers query their
     * repositories at all.
     */
    data class FeatureFlagNames(val canOpenAccount: String,
                                val canShowManageUserAccounts: String,
                                val canShowProductOffers: String,
                                val isContactUsEnabled: String)


    /**
     * Last user seen by loadProfileImage. It stays null until the first emission, and until then
     * onSecondAction does nothing.
     */
    private var user: User? = null

    /**
     * Kept so that a second observeDrawerItems call, as from reload, disposes the earlier combined
     * stream instead of running two side by side.
     */
    private var drawerItemsDisposable: Disposable? = null

    /**
     * Handler() binds to the looper of the thread that constructs the presenter, so delayed view
     * actions run on that thread.
     */
    private val uiHandler = Handler()

    private val listUpdater = ItemDiffer()
    /**
     * Rows currently shown. observeDrawerItems passes this list to applyDiff as the current state,
     * and onClick indexes it by adapter position.
     */
    private val items = ArrayList<BaseItem<*, *>>()


    /**
     * Each subject starts at false, so the combined stream in observeDrawerItems can build a list
     * before any repository answers; later values replace the flag and rebuild the rows.
     */
    private val canOpenAccount = BehaviorSubject.createDefault(false)
    private val canShowTrip = BehaviorSubject.createDefault(false)
    private val canShowPayId = BehaviorSubject.createDefault(false)
    private val canShowProductOffers = BehaviorSubject.createDefault(false)

    /**
     * An error from the PayId stream is turned into false, which hides the PayId row instead of
     * keeping the last value.
     */
    private fun observePayIdEligibility() {
        addSubscription(nppRepository.watchPayIdRegistered()
                .observeOn(mUiScheduler)
                .subscribe(canShowPayId::onNext, { canShowPayId.onNext(false) }))
    }

    /**
     * Rows appear in the order they are added. Every row except settings, help and what's new
     * needs an active session. Example: logged out with whatsNewEnabled gives settings,
     * help_support and whats_new, and whats_new loses its divider. Open-savings appears only when
     * product offers are off, so with both flags true just open_product_offers is added.
     */
    private fun buildDrawerItems(canOpenAccount: Boolean,
                                 canShowTrip: Boolean,
                                 canShowPayId: Boolean,
                                 canShowProductOffers: Boolean): ArrayList<BaseItem<*, *>> {
        val items = ArrayList<BaseItem<*, *>>()

        // Read once per build, so a session change only shows after the next subject emission or a
        // reload.
        val isLoggedIn = mSessionManager.isSessionActive()

        if (securitySettingsEnabled && isLoggedIn) {
            items.add(NavigationRowItem(
                    R.drawable.ic_one_ui_security_24,
                    R.string.title_module_securitysettings,
                    "security_settings",
                    false
            ))
        }

        if (canShowTrip && isLoggedIn) {
            items.add(
                    NavigationRowItem(
                            R.drawable.ic_one_ui_travel_24,
                            R.string.drawer_title_create_trip,
                            "create_travel_trip",
                            false,
                            R.string.drawer_message_create_trip
                    )
            )
        }


        if (canOpenAccount && !canShowProductOffers && isLoggedIn) {
            items.add(NavigationRowItem(
                    R.drawable.ic_one_ui_savings_32,
                    R.string.drawer_title_open_savings_account,
                    "open_savings_account",
                    false,
                    R.string.drawer_message_open_savings_account))
        }

        if (canShowProductOffers && isLoggedIn) {
            items.add(NavigationRowItem(
                    R.drawable.ic_one_ui_add_account_32,
                    R.string.drawer_title_open_product_offers,
                    "open_product_offers",
                    false))
        }

        if (canShowPayId && isLoggedIn) {
            items.add(NavigationRowItem(
                    R.drawable.ic_logo_pay_id,
                    R.string.drawer_title_npp,
                    "manage_pay_id",
                    false,
                    R.string.drawer_title_npp_message))
        }


        items.add(
                NavigationRowItem(
                        R.drawable.ic_one_ui_settings_24,
                        R.string.drawer_title_settings,
                        "settings"
                ))


        items.add(NavigationRowItem(
                R.drawable.ic_one_ui_help_24,
                R.string.drawer_title_help_support,
                "help_support"))

        if (feedbackRepository.canShowMedalliaFeedback() && isLoggedIn) {
            items.add(NavigationRowItem(
                    R.drawable.ic_one_ui_feedback_24,
                    R.string.drawer_title_feedback,
                    "give_feedback"))
        }

        if (whatsNewEnabled) {
            items.add(NavigationRowItem(
                    R.drawable.ic_one_ui_new_24,
                    R.string.drawer_title_whats_new,
                    "whats_new",
                    messageId = R.string.drawer_title_whats_new_subtitle))
        }
        if (isLoggedIn) {
            items.add(NavigationRowItem(
                    R.drawable.ic_one_ui_lock_24,
                    R.string.drawer_title_log_out,
                    "logout"))
        }


        if (featureFlagManager.isAllowed(featureFlagNames.canShowManageUserAccounts) && isLoggedIn) {
            items.add(NavigationRowItem(
                    R.drawable.ic_one_ui_user_24,
                    R.string.drawer_manage_accounts_title,
                    "manage_user_accounts",
                    false,
                    R.string.drawer_manage_accounts_message
            ))
        }

        // The last row, whichever it is, hides its divider. The list is never empty here because
        // settings and help are always added.
        val edgeItem = items.lastOrNull()
        if (edgeItem is NavigationRowItem) {
            edgeItem.showDivider = false
        }

        return items
    }


    /**
     * The view is looked up when the delayed runnable fires, so a view detached in the meantime
     * gets nothing; onDetach also clears pending runnables.
     */
    private fun postViewAction(action: (view: ProfileView) -> Unit) {
        uiHandler.postDelayed({
            view?.let(action)
        }, TRANSITION_DELAY_MS)
    }

    // Logged-in users get the cached user followed by updates; otherwise only the cached user.
    private fun getUserObservable(sessionManager: NtbSessionStore): Observable<User> {
        return if (sessionManager.isSessionActive()) {
            Observable.merge(mUserModel.getUserCachedOnly().toObservable(),
                    mUserModel.getUser())
        } else {
            mUserModel.getUserCachedOnly().toObservable()
        }
    }

    /**
     * Wraps decodeProfileImage as an Rx Function for the map step in loadProfileImage, which runs
     * it on mIoScheduler.
     */
    private fun userToProfileImageMapper(): Function<User, Option<Bitmap>> {
        return Function { user ->
            decodeProfileImage(user = user)
        }
    }


    /**
     * The stored picture is a Base64 string; its decoded bytes go to BitmapFactory and the result
     * is wrapped with option.
     */
    private fun decodeProfileImage(user: User): Option<Bitmap> {

        return if (user.hasProfileImage()) {
            val bytes = Base64.decode(user.getProfilePicture(), Base64.DEFAULT)
            option(BitmapFactory.decodeByteArray(bytes, 0, bytes.size))
        } else {
            None
        }
    }

    /**
     * Ignored when no view is attached. Every rowType that buildDrawerItems can produce has a
     * branch here; a new row type without one reaches the else branch and throws.
     */
    private fun handleNavigation(type: String) {
        if (!isViewAttached()) {
            return
        }
        when (type) {

            "open_savings_account" -> {
                analytics.track(SavingsAccountScreen())
                analytics.track(AnalyticsEvent.Navigation())
                postViewAction(ShowSavingsAccountAction)
            }


            "create_travel_trip" -> {
                analytics.track(CreateTripScreen())
                analytics.track(AnalyticsEvent.Navigation())
                postViewAction(ShowTravelTripAction)
            }

            "open_product_offers" -> {
                analytics.track(ProductOffersScreen())
                analytics.track(AnalyticsEvent.Navigation())
                postViewAction(ShowProductOffersAction)
            }

            "settings" -> {
                analytics.track(SettingsScreen())
                postViewAction(ShowSettingsAction)
            }
            "logout" -> {
                analytics.track(LogoutScreen())
                analytics.track(LogoutEvents.ManualLogoutEvent())

                // The completable is handed to LogoutObserver, and ShowLogoutDoneAction is posted
                // straight away without waiting for logout to finish.
                val logoutDisposable = mUserModel.logout()
                        .observeOn(mUiScheduler)

                logoutDisposable.subscribe(LogoutObserver(analytics))
                postViewAction(ShowLogoutDoneAction)
            }

            "security_settings" -> {
                analytics.track(SecuritySettingsScreen())
                // Unlike the other branches, this one calls the view at once, with no delay.
                view?.showOffline()
            }
            "give_feedback" -> {
                analytics.track(FeedbackScreen())
                postViewAction(ShowFeedbackAction)
            }
            "help_support" -> {
                analytics.track(ContactUsScreen())
                // The contact-us flag is read when the delayed action runs, not at click time.
                postViewAction({
                    it.setRefreshing(featureFlagManager.isAllowed(featureFlagNames.isContactUsEnabled))
                })
            }

            "manage_pay_id" -> {
                analytics.track(PayIdSelectScreen())
                postViewAction(ShowPayIdAction)
            }

            "manage_user_accounts" -> {
                analytics.track(ManageAccountsScreen())
                postViewAction(ShowUserAccountsAction)
            }

            "whats_new" -> {
                postViewAction(ShowWhatsNewAction)
            }
            else -> throw IllegalArgumentException("navigationType $type not handled")

        }
    }

    /**
     * User handling runs on the UI scheduler, the avatar is decoded on the IO scheduler, and the
     * result is shown back on the UI scheduler. distinctUntilChanged drops a result equal to the
     * previous one, so the avatar is not shown again for it. For a logged-in user, both the cached
     * user and the fresh one pass through.
     */
    private fun loadProfileImage() {
        getUserObservable(mSessionManager)
                .observeOn(mUiScheduler)
                .doOnNext(::userStorer)
                .doOnNext(::showUserName)
                .observeOn(mIoScheduler)
                .map(userToProfileImageMapper())
                .distinctUntilChanged()
                .observeOn(mUiScheduler)
                .doOnNext(::profileImageConsumer)
                .subscribe(object : SwallowingObserver<Option<Bitmap>>(analytics) {
                    override fun onSubscribe(d: Disposable) {
                        addSubscription(d)
                    }
                })
    }

    private fun userStorer(user: User) {
        this.user = user
    }

    private fun profileImageConsumer(bitmap: Option<Bitmap>) {
        view?.showAvatar(bitmap.get())
    }

    /**
     * Shows the short display name, then the formatted mac line. The mac line is an empty string
     * when the user has no mac or the session is not active. The !! on mac holds because
     * isMacMissing has already rejected null.
     */
    private fun showUserName(user: User) {
        if (isViewAttached()) {
            view?.showSubtitle(UserHelper.getShortDisplayName(user))

            val mac = user.getMac()
            val macString = if (isMacMissing(mac, mSessionManager)) {
                ""
            } else {
                view?.getResourceString(R.string.drawer_title_mac, view!!.getResourceString(R.string.profile_mac_mechanism), mac!!)
            }
            view?.showEmail(macString)
        }
    }

    private fun isMacMissing(mac: String?, sessionManager: NtbSessionStore): Boolean {
        return mac == null || !sessionManager.isSessionActive()
    }

    /**
     * A step counts as finished when it is done or skipped. Example: 5 steps with 3 finished gives
     * updateCount(5, 3). A full 5 of 5, an empty list (0 of 0) or no active session shows success
     * instead, and so does an error once the base observer has handled it.
     */
    private fun loadSetupSteps() {
        accountSetUpRepository.getSteps()
                .observeOn(mUiScheduler)
                .subscribe(object : SwallowingObserver<List<Step>>(analytics) {
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        view?.showSuccess()
                    }

                    override fun onSubscribe(d: Disposable) {
                        addSubscription(d)
                    }

                    override fun onNext(t: List<Step>) {
                        val doneCount = t.count { step ->
                            step.isDone || step.isSkipped
                        }

                        val totalCount = t.size
                        if (doneCount != t.size && mSessionManager.isSessionActive()) {
                            view?.updateCount(totalCount, doneCount)
                        } else {
                            view?.showSuccess()
                        }
                    }
                })
    }


    /**
     * combineLatest rebuilds the list whenever any of the four subjects emits. The subscription,
     * and with it the first build, starts on mIoScheduler, and lists are delivered on
     * mUiScheduler.
     */
    private fun observeDrawerItems() {

        val observable = Observables.combineLatest(
                this.canOpenAccount,
                this.canShowTrip,
                this.canShowPayId,
                this.canShowProductOffers
        ) { canOpenAccount, canShowTrip, canShowPayId, canShowProductOffers ->
            buildDrawerItems(canOpenAccount,
                    canShowTrip, canShowPayId, canShowProductOffers)
        }

        observable.subscribeOn(this.mIoScheduler)
                .observeOn(mUiScheduler)
                .subscribe(object : SwallowingObserver<List<BaseItem<*, *>>>(analytics) {
                    override fun onSubscribe(d: Disposable) {
                        // Disposes the stream from a previous call before keeping the new one, so
                        // repeated reloads do not stack subscriptions.
                        drawerItemsDisposable?.dispose()
                        drawerItemsDisposable = d
                        addSubscription(d)
                    }

                    // With no view attached, the list is dropped and items keeps its old contents.
                    // Otherwise the diff is applied and the user and avatar are loaded again.
                    override fun onNext(t: List<BaseItem<*, *>>) {
                        view?.let {
                            listUpdater.applyDiff(
                                    this@DrawerPresenter.items, t, it.getSmootherImpl())
                            loadProfileImage()
                        }
                    }

                })
    }

    /**
     * With the product offers flag off, the subject is set to false without asking the repository.
     * Otherwise each eligibility response is mapped by EligibleOffersMapper.
     */
    private fun observeOffers() {
        if (featureFlagManager.isAllowed(featureFlagNames.canShowProductOffers)) {
            offersRepository.watchProductOfferEligibility().map(EligibleOffersMapper)
                    .observeOn(mUiScheduler).run {
                        subscribe(analytics) {
                            canShowProductOffers.onNext(it)
                        }
                    }
        }else {
            canShowProductOffers.onNext(false)
        }
    }

    /**
     * Single result; on error the subject keeps its earlier value, which is false unless something
     * set it before.
     */
    private fun observeTripEligibility() {
        tripRepository.canStartTrip().observeOn(mUiScheduler)
                .subscribe(object : SwallowingSingleObserver<Boolean>(analytics) {
                    override fun onSubscribe(d: Disposable) {
                        addSubscription(d)
                    }

                    override fun onSuccess(t: Boolean) {
                        canShowTrip.onNext(t)
                    }
                })
    }

    /**
     * Savings eligibility is queried only when opening accounts is allowed and product offers are
     * not. In every other case the subject is set to false, matching the row rule in
     * buildDrawerItems.
     */
    private fun observeOpenAccount() {
        if (featureFlagManager.isAllowed(featureFlagNames.canOpenAccount) &&
                !featureFlagManager.isAllowed(featureFlagNames.canShowProductOffers)) {
            openAccountsModel.canOpenSavingsAccount().observeOn(mUiScheduler)
                    .subscribe(object : SwallowingSingleObserver<Boolean>(analytics) {
                        override fun onSubscribe(d: Disposable) {
                            addSubscription(d)

                        }

                        override fun onSuccess(t: Boolean) {
                            canOpenAccount.onNext(t)
                        }
                    })
        } else {
            canOpenAccount.onNext(false)
        }
    }

    /**
     * The eligibility observers run before observeDrawerItems, so their flags, together with the
     * subjects' false defaults, feed the first combined list; setup steps load last.
     */
    override fun onAttach(view: ProfileView) {
        super.onAttach(view)
        view.showName(view.getResourceString(R.string.app_version, appVersion))

        observeOpenAccount()
        observeOffers()
        observeTripEligibility()
        observePayIdEligibility()
        observeDrawerItems()
        loadSetupSteps()
    }

    override fun onThirdAction() {
        view?.hideEmptyState()
    }

    override fun callUs() {
        view?.showTitle(supportRepository.getPhoneNumber())
    }

    override fun openComplaints() {
        view?.let {
            it.launchIntent(Intent(Intent.ACTION_VIEW, Uri.parse(it.getResourceString(R.string.link_support))))
        }
    }

    override fun openSupportOption() {
        view?.dismissDialog()
    }

    /**
     * Acts only once loadProfileImage has stored a user and while the view is attached.
     */
    override fun onSecondAction() {
        analytics.track(HeaderWithPictureScreen())
        val v = view
        user?.let {
            if (isViewAttached()) {
                v?.showUser(it)
            }
        }

    }

    override fun openContactUs() {
        view?.launchIntent(Intent(Intent.ACTION_VIEW, Uri.parse(supportRepository.getHelpLink())))
    }

    override fun onFirstAction() {
        analytics.track(TermsAndConditionsScreen())
        postViewAction(ShowPayIdSetupAction)
    }


    /**
     * Re-subscribes the drawer list, which disposes the previous one, and reloads the setup steps;
     * the eligibility flags are not requested again.
     */
    override fun reload() {
        observeDrawerItems()
        loadSetupSteps()
    }

    /**
     * The position is checked against items, so a stale click after a list change is ignored; only
     * NavigationRowItem rows navigate.
     */
    override fun onClick(position: Int) {

        if (!isViewAttached()) return

        if (items.isIndexOutOfBounds(position)) return

        val item = items[position]
        if (item is NavigationRowItem) {
            handleNavigation(item.rowType)
        }
    }


    override fun onDetach() {
        super.onDetach()
        // Removes every pending postViewAction runnable so none runs against a detached view.
        uiHandler.removeCallbacksAndMessages(null)
    }

    companion object {


        /**
         * Delay in milliseconds before a posted view action runs.
         */
        const val TRANSITION_DELAY_MS = 250L
    }
}
