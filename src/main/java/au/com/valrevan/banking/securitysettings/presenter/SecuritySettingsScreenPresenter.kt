/*
 * Drives the security settings screen. It turns the inherited step list into a completion
 * percentage, then shows a header, the matching group rows and an Other options row, with dividers
 * between rows. The last shown list is kept in items, so later loads can check whether a success
 * header is already on screen. Loading runs on attach and on refresh. On failure the screen falls
 * back to an error header unless a success header is showing. Tab and close clicks are tracked in
 * analytics before the view is told to act.
 */
package au.com.valrevan.banking.securitysettings.presenter

import analytics.AnalyticsEvent
import analytics.AnalyticsScreenView
import analytics.AnalyticsTracker
import au.com.afg.securitysettings.R
import au.com.valrevan.banking.securitysettings.view.item.SecuritySettingsGroupItem
import au.com.valrevan.banking.securitysettings.view.item.SecuritySettingsHeaderItem
import au.com.valrevan.banking.securitysettings.view.item.SecuritySettingsOtherOptionsItem
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.mvp.MvpView
import au.com.valrevan.recyclerview.item.DividerItem
import authenticator.AuthAppProvider
import analytics.events.ClickLoginHistoryEvent
import analytics.events.ClickOtherOptionsEvent
import analytics.events.ClickRecommendedSecurityEvent
import analytics.events.ClickStepsTakenEvent
import app.notification2.NotificationRepository
import io.reactivex.Scheduler
import io.reactivex.Single
import app.registeredapps.SecuritySettingsBasePresenter
import app.security.view.RecommendationTab
import app.security.view.TabContentView
import securitysettings.data.SecuritySettingsDataSource

class SecuritySettingsScreenPresenter(
    notificationRepository: NotificationRepository,
    securitySettingsRepository: SecuritySettingsDataSource,
    authenticatorSetupRepository: AuthAppProvider,
    private val uiScheduler: Scheduler,
    private val analytics: AnalyticsTracker
) : SecuritySettingsBasePresenter(
    notificationRepository,
    securitySettingsRepository,
    authenticatorSetupRepository
) {
    /**
     * Holds the last list passed to setItems. hasSuccessHeader reads it to decide on the progress
     * bar and on error handling.
     */
    private var items: List<BaseItem<*, *>> = emptyList()

    companion object {
        private const val CATEGORY_SELF_HELP = "Security settings"
    }

    init {
        analytics.trackScreenView(AnalyticsScreenView(CATEGORY_SELF_HELP))
    }

    override fun onLoadRequested() {
        analytics.trackEvent(ClickLoginHistoryEvent())
        view?.showEmptyState()
    }

    /**
     * Shows a REFRESH header and the Other options row at once, then reloads. Because that header
     * is not SUCCESS, the reload shows no progress bar, and a failure replaces the list with the
     * ERROR header.
     */
    override fun refresh() {
        view?.let {
            setItems(buildHeaderItems(it, true))
        }
        loadItems()
    }

    override fun onCloseClicked() {
        analytics.trackEvent(AnalyticsEvent("security_settings_close"))
        view?.close()
    }

    override fun onRecommendationTabSelected(groupType: RecommendationTab) {
        val event = when (groupType) {
            RecommendationTab.RECOMMENDATIONS -> ClickRecommendedSecurityEvent()
            RecommendationTab.COMPLETED_STEPS -> ClickStepsTakenEvent()
            RecommendationTab.OTHER_OPTIONS -> ClickOtherOptionsEvent()
        }

        analytics.trackEvent(event)
        view?.showTabContent(groupType)
    }

    /**
     * loadItems does nothing while view is null, so it runs after super.onAttach.
     */
    override fun onAttach(view: TabContentView) {
        super.onAttach(view)

        loadItems()
    }

    /**
     * Example: 0 gives header, Recommendations, divider, Other options. 50 gives header,
     * Recommendations, divider, Completed, divider, Other options. 100 gives header, Completed,
     * divider, Other options. Any value outside 0..100 gets only the header and Other options.
     */
    private fun buildItems(percentage: Int, view: MvpView): List<BaseItem<*, *>> {
        val items =
            mutableListOf<BaseItem<*, *>>(
                SecuritySettingsHeaderItem(
                    percentage
                )
            )
        if (percentage in 0..99) {
            items.addItemWithDivider(
                SecuritySettingsGroupItem(
                    RecommendationTab.RECOMMENDATIONS,
                    view.getResourceString(R.string.security_settings_group_recommendation),
                    au.com.afg.R.drawable.ic_one_ui_status_info_24
                )
            )
        }
        if (percentage in 1..100) {
            items.addItemWithDivider(
                SecuritySettingsGroupItem(
                    RecommendationTab.COMPLETED_STEPS,
                    view.getResourceString(R.string.security_settings_group_completed),
                    au.com.afg.R.drawable.ic_one_ui_status_success_24
                )
            )
        }
        items.addItemWithDivider(createOtherOptionsItem(view))

        return items
    }

    /**
     * Builds a header in the given state followed directly by Other options; no divider is added
     * because the list holds one item at that point. Without isRefresh, as on load failure, the
     * header is ERROR.
     */
    private fun buildHeaderItems(view: MvpView, isRefresh: Boolean = false): List<BaseItem<*, *>> {
        val headerState = if (isRefresh) {
            SecuritySettingsHeaderItem.HeaderState.REFRESH
        } else {
            SecuritySettingsHeaderItem.HeaderState.ERROR
        }
        val items =
            mutableListOf<BaseItem<*, *>>(
                SecuritySettingsHeaderItem(
                    state = headerState
                )
            )
        items.addItemWithDivider(createOtherOptionsItem(view))

        return items
    }

    /**
     * A divider is added only once the list holds two or more items, so the first row after the
     * header never gets one.
     */
    private fun MutableList<BaseItem<*, *>>.addItemWithDivider(item: BaseItem<*, *>) {
        if (this.size >= 2) {
            this.add(
                DividerItem(
                    DividerItem::class.java.simpleName,
                    R.dimen.security_settings_group_divider_margin_start
                )
            )
        }
        this.add(item)
    }

    private fun createOtherOptionsItem(view: MvpView) = SecuritySettingsOtherOptionsItem(
        view.getResourceString(R.string.security_settings_group_other_options_title),
        view.getResourceString(R.string.security_settings_group_other_options_content)
    )

    private fun getCompletionPercentage(): Single<Int> =
        observeSecurityStepList().map { securityStepList ->
            BaseSecuritySettingsPresenter.calculateCompletionPercentage(securityStepList)
        }

    /**
     * True only if the current list has a header in SUCCESS state. A list from buildHeaderItems
     * never has one.
     */
    private fun hasSuccessHeader(): Boolean {
        return items.any { it is SecuritySettingsHeaderItem && (it.state == SecuritySettingsHeaderItem.HeaderState.SUCCESS) }
    }

    private fun setItems(items: List<BaseItem<*, *>>) {
        this.items = items

        view?.showItems(items)
    }

    /**
     * Returns at once when no view is attached. Otherwise the view is captured here, so every
     * callback below uses this same instance.
     */
    private fun loadItems() {
        val view = view ?: return
        getCompletionPercentage()
            .map { buildItems(it, view) }
            .doOnSubscribe {
                // Progress is shown only when a success header is already displayed, checked at
                // subscription time.
                if (hasSuccessHeader()) {
                    view.showProgressBar()
                }
            }
            .doFinally { view.hideProgressBar() }
            .observeOn(uiScheduler)
            .subscribe(
                analytics,
                onError = {
                    view.hideProgressBar()
                    if (!hasSuccessHeader()) {
                        // A success header already on screen is kept. Otherwise the list is
                        // replaced by the ERROR header and Other options.
                        setItems(buildHeaderItems(view))
                    }
                },
                onSuccess = {
                    view.hideProgressBar()
                    setItems(it)
                }
            )
    }
}
