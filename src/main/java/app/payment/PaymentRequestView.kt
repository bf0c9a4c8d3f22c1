/*
 * View contract for a payment request screen. It switches between content, loading, retry and
 * success states, fills the payee and reference fields, marks option items selected, and starts or
 * finishes activities.
 */
package app.payment

import android.app.Activity
import android.content.Intent
import au.com.valrevan.mvp.MvpView
import au.com.valrevan.repository.payment.model.Payee
import reactive.subject.BehaviorSubject

interface PaymentRequestView : MvpView {

    fun finishScreen()

    fun startIntent(i: Intent)

    fun setEnabledState(enabled: Boolean)

    fun showReview()

    fun showPaymentSummary()

    fun observeFields(): BehaviorSubject<String>

    /**
     * The payee-name field has its own subject, separate from the general observeFields one.
     */
    fun observePayeeNameField(): BehaviorSubject<String>

    fun showPayeeInfo(payee: Payee)

    fun setPayeeName(name: String)

    fun showRetry()

    fun showTitle(title: String)

    fun startActivityForResultIntent(i: Intent)

    fun showOptions(result: List<String>)

    fun setReference(reference: String)

    fun setItemSelected(index: Int, selected: Boolean)

    fun showSuccess()

    fun navigateBack()

    fun hideContent()

    fun showContent()

    fun showLoading()

    fun clearFormFields()

    fun clearInput()

    /**
     * Implementations must hand back the hosting Activity on demand.
     */
    fun getHostActivity(): Activity

    fun showNotice(message: String)
}
