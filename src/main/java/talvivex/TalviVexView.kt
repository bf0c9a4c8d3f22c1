/*
 * MVP view contract for a consent screen that a presenter drives: enabling consent, loading and
 * error states, showing consent details or list content, and navigating back. getConsent lets the
 * presenter read the current consent back from the view.
 */
package talvivex

import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.mvp.MvpView
import com.valrevan.service.api.cdr.model.TalviVex
import com.valrevan.service.api.cdr.model.TalviVexDetails

interface TalviVexView : MvpView {

    fun setConsentEnabled(enabled: Boolean)

    fun showLoading()

    fun hideLoading()

    fun getConsent(): TalviVex

    fun showConsentScreen()

    fun showError(message: String)

    fun showConsentDetails(consent: TalviVex, consentDetails: TalviVexDetails)

    fun updateContent(items: List<BaseItem<*, *>>)

    fun navigateBack()

}
