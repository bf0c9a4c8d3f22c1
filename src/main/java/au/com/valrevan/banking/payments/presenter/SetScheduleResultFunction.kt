/*
 * Replaces the state's timing text with the given schedule text. TimingResultHandler applies it
 * after formatting a timing result.
 */
package au.com.valrevan.banking.payments.presenter

import app.common.PaymentTimeText
import au.com.valrevan.banking.payments.presenter.EnterDetailsPresenterImpl.PresenterState

internal class SetScheduleResultFunction(private val scheduleText: PaymentTimeText) : Function1<PresenterState, PresenterState> {
    override fun invoke(it: PresenterState) = it.copy(timingText = scheduleText)
}
