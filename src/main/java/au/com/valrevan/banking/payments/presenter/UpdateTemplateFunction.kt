/*
 * Sets the tax tag on the state's template through apply, so the new state holds the same template
 * instance. A null template stays null and no tag is set.
 */
package au.com.valrevan.banking.payments.presenter

import app.payment4.setTaxTag
import au.com.valrevan.banking.payments.presenter.EnterDetailsPresenterImpl.PresenterState

internal class UpdateTemplateFunction(private val flag: Boolean) : Function1<PresenterState, PresenterState> {
    override fun invoke(it: PresenterState) = it.copy(paymentTemplateDto = it.paymentTemplateDto?.apply { setTaxTag(flag) })
}
