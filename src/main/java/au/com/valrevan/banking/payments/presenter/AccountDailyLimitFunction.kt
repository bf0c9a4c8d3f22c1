/*
 * Maps a chosen source account to a Single of an optional daily limit for the given payee, ready
 * for a flatMap-style step. It reads the payment model and limit level from the presenter on each
 * call, so the values the presenter holds at that moment are used.
 */
package au.com.valrevan.banking.payments.presenter

import app.reactive.toOptionalSingle
import au.com.valrevan.repository.accounts.model.Account
import com.valrevan.service.api.payee.model.PayeeDto
import com.valrevan.service.api.payment.model.DailyLimitDto
import option.None
import option.Option
import io.reactivex.Single
import io.reactivex.SingleSource

internal class AccountDailyLimitFunction(
    private val payee: PayeeDto,
    private val presenter: EnterDetailsPresenterImpl
) : Function1<Account, SingleSource<out Option<DailyLimitDto>>> {
    // A nominated payee yields no limit; otherwise the limit is loaded for the source account
    override fun invoke(fromAccount: Account): SingleSource<out Option<DailyLimitDto>> =
        if (fromAccount.isPayeeNominated(payee)) Single.just(None)
        else presenter.paymentModel.getDailyLimit(
            fromAccount.resourceId,
            payee,
            presenter.dailyLimitLevel
        ).toOptionalSingle()
}
