/*
 * Declares the callbacks a presenter uses to drive a CDR disclosure screen through loading, error,
 * empty, content, back-navigation and consent-revoked states.
 */
package app.cdr.disclosure

import au.com.valrevan.mvp.MvpView
import com.valrevan.service.api.cdr.model.AccountCdrDisclosureData

interface CdrDisclosureView : MvpView {
    fun navigateBack()
    fun showLoading()
    fun hideLoading()
    fun showError()
    fun showContent()
    fun showDisclosure(disclosure: AccountCdrDisclosureData)
    fun showEmpty()
    fun onAccountConsentRevoked()
}
