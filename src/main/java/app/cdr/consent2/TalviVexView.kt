/*
 * Screen contract a presenter drives for consents: show the list or an empty state, one consent's
 * details, revoke confirmation, errors, retry, and navigating back.
 */
package app.cdr.consent2

import au.com.valrevan.banking.securitysettings.cdr.landing.view.items.TalviVexItem
import au.com.valrevan.mvp.MvpView
import com.valrevan.service.api.cdr.model.TalviVex

interface TalviVexView: MvpView {

    fun showConsentItems(consentItems: List<TalviVexItem>)

    fun showEmptyState()

    fun showConsentDetails(consent: TalviVex)

    fun showRevokeConfirmation()

    fun navigateBack()

    fun showSaveSuccess()

    fun hideProgress()

    fun showNetworkError()

    fun showRevokeError()

    fun showRetry()

}
