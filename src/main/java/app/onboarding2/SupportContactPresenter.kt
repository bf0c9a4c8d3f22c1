/*
 * Presents support contact choices over a SearchResultsView after a successful recovery: it logs a
 * screen view when built, shows the support phone number on attach and when contact support is
 * requested, and lists help and contact support as bottom sheet entries. onSupportOptionSelected
 * maps sheet id 1 to the phone number and 3 to the help link, matching the ids set in
 * showSupportOptions, so both must change together.
 */
package app.onboarding2

import accountrecovery.RecoverSuccessScreen
import accountrecovery.RecoverSuccessSupportEvent
import analytics.AnalyticsTracker
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.widget.bottomsheet.BaseBottomSheetItem
import contact.SupportContactSource
import recover.view.SearchResultsView
import resource.ids.R

class SupportContactPresenter(
        private val analytics: AnalyticsTracker,
        private val supportRepository: SupportContactSource
) : SupportOptionsPresenter() {

    init {
        analytics.trackScreenView(RecoverSuccessScreen())
    }

    override fun onContactSupport() {
        view?.showTitle(supportRepository.getPhoneNumber())
    }

    override fun showSupportOptions() {
        analytics.trackEvent(RecoverSuccessSupportEvent())
        val options = arrayListOf<BaseItem<*, *>>(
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
        view?.showItems(options)
    }

    override fun onSupportOptionSelected(option: Int) {
        // Ignored without an attached view; any id other than 1 or 3 does nothing.
        if (!isViewAttached()) return
        when (option) {
            1 -> view?.showTitle(supportRepository.getPhoneNumber())
            3 -> view?.showError(supportRepository.getHelpLink())
        }
    }

    override fun onAttach(view: SearchResultsView) {
        super.onAttach(view)
        view.showSearchTerm(supportRepository.getPhoneNumber())
    }

}
