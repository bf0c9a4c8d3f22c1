/*
 * Drives a recovery options screen over an ItemListView: it logs a screen view when built, logs an
 * analytics event for each button press before calling the view, and builds a bottom sheet list of
 * support options. The sheet ids placed in that list (1 for contact support, 3 for help) are the
 * same ids onOptionSelected maps to the support phone number or the help link, so both places must
 * change together. On attach, two feature flags read by name set up the view.
 */
package app.onboarding2

import accountrecovery.ForgottenDetailsCloseEvent
import accountrecovery.ForgottenDetailsMacEvent
import accountrecovery.ForgottenDetailsPasswordEvent
import accountrecovery.ForgottenDetailsScreen
import accountrecovery.ForgottenDetailsSupportEvent
import analytics.AnalyticsTracker
import app.common.StateSource
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.widget.bottomsheet.BaseBottomSheetItem
import contact.SupportContactSource
import recover.view.ItemListView
import resource.ids.R

class ForgottenOptionsPresenter(
        private val analytics: AnalyticsTracker,
        private val supportRepository: SupportContactSource,
        private val featureFlagManager: StateSource,
        private val featureFlagNameForgottenMac: String,
        private val featureFlagNameForgottenPassword: String,
        private val singleOptionMode: Boolean
) : RecoveryOptionsPresenter() {

    /**
     * Runs once per instance at construction, so the screen view is logged once even if a view
     * attaches again later.
     */
    init {
        analytics.trackScreenView(ForgottenDetailsScreen())
    }

    override fun onForgotMacClicked() {
        analytics.trackEvent(ForgottenDetailsMacEvent())
        view?.onRefresh()
    }

    override fun onForgotPasswordClicked() {
        analytics.trackEvent(ForgottenDetailsPasswordEvent())
        view?.showEmpty()
    }

    override fun showOptions() {
        analytics.trackEvent(ForgottenDetailsSupportEvent())
        // With singleOptionMode only the contact support entry is offered; otherwise help comes
        // first, then contact support.
        val options = if (singleOptionMode) {
            arrayListOf<BaseItem<*, *>>(
                    BaseBottomSheetItem(
                            sheetId = 1,
                            title = R.string.contactSupportOption,
                            icon = R.drawable.contactSupportIcon,
                            textColor = R.color.optionColor
                    )
            )
        } else {
            arrayListOf<BaseItem<*, *>>(
                    BaseBottomSheetItem(
                            sheetId = 3,
                            title = R.string.helpOption,
                            icon = R.drawable.helpOptionIcon,
                            textColor = R.color.optionColor
                    ),
                    BaseBottomSheetItem(
                            sheetId = 1,
                            title = R.string.contactSupportOption,
                            icon = R.drawable.contactSupportIcon,
                            textColor = R.color.optionColor
                    )
            )
        }
        view?.showItems(options)
    }

    override fun onOptionSelected(option: Int) {
        // Selections that arrive with no attached view are dropped, and any id other than 1 or 3
        // does nothing.
        if (!isViewAttached()) return
        when (option) {
            1 -> view?.showTitle(supportRepository.getPhoneNumber())
            3 -> view?.showError(supportRepository.getHelpLink())
        }
    }

    override fun onAttach(view: ItemListView) {
        super.onAttach(view)
        // Both flags are read on every attach, so a changed flag shows up the next time a view
        // attaches.
        val forgottenMacEnabled = featureFlagManager.isAllowed(featureFlagNameForgottenMac)
        val forgottenPasswordEnabled = featureFlagManager.isAllowed(featureFlagNameForgottenPassword)
        view.setLoading(forgottenMacEnabled)
        view.setRefreshing(forgottenPasswordEnabled)
    }

    override fun onBackPressed() {
        analytics.trackEvent(ForgottenDetailsCloseEvent())

        view?.onLoadComplete()
    }

}
