package au.com.valrevan.banking.payments.presenter

import app.reactive.toOptionalSingle
import au.com.valrevan.repository.accounts.model.Account
import com.valrevan.service.api.payee.model.PayeeDto
import com.valrevan.service.api.payment.model.DailyLimitDto
import option.None
import option.Option
import p00.v_2
import p00.z_2

/**
 * The limit level is read from the presenter on every call, so a change there applies to later
 * lookups; the account is identified by its resourceId.
 */
internal class AccountDailyLimitFunction(
    private val payee: PayeeDto,
    private val presenter: EnterDetailsPresenterImpl
) : Function1<Account, z_2<out Option<DailyLimitDto>>> {
    // A nominated payee yields no limit; otherwise the limit is loaded for the source account
    override fun invoke(fromAccount: Account): z_2<out Option<DailyLimitDto>> =
        if (fromAccount.isPayeeNominated(payee)) v_2.I(None)
        else presenter.paymentModel.getDailyLimit(
            fromAccount.resourceId,
            payee,
            presenter.dailyLimitLevel
        ).toOptionalSingle()
}
