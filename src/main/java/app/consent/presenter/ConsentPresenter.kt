/*
 * Declares the presenter contract for the disclosure screen: toggling an account's disclosure
 * option, and revoking either a whole consent or one account's consent.
 */
package app.consent.presenter

import app.cdr.disclosure.CdrDisclosureView
import au.com.valrevan.mvp.Presenter
import com.valrevan.service.api.cdr.model.TalviVex
import com.valrevan.service.api.cdr.model.DisclosureOption

abstract class ConsentPresenter : Presenter<CdrDisclosureView>() {
    abstract fun updateDisclosure(accountResourceId: String, currentDisclosureOption: DisclosureOption)
    abstract fun revokeConsent(consent: TalviVex)
    abstract fun revokeAccountConsent(consent: TalviVex, accountResourceId: String)
}
