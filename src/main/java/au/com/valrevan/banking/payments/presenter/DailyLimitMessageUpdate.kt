/*
 * Reducer that maps a daily-limit call to action onto an alert key in the presenter state. For
 * CallUs only, it also sets a formatted limit string. It reads presenter.resumeTimeout when invoke
 * runs, not at construction, so the threshold follows whatever value the presenter holds at that
 * moment.
 */
package au.com.valrevan.banking.payments.presenter

import au.com.valrevan.banking.payments.presenter.EnterDetailsPresenterImpl.PresenterState
import au.com.valrevan.repository.payment.model.DailyLimitCallToAction
import com.valrevan.service.api.payment.model.DailyLimitLevel
import java.math.BigDecimal
import app.util.stripDecimalPart
import app.util.toCurrencyString

internal class DailyLimitMessageUpdate(
    private val action: DailyLimitCallToAction,
    private val presenter: EnterDetailsPresenterImpl
) : (PresenterState) -> PresenterState {
    /**
     * The when has no else branch, so it compiles only while its four branches cover every
     * DailyLimitCallToAction subtype; adding a subtype means adding a branch here.
     */
    override fun invoke(state: PresenterState): PresenterState {
        // NoAction, DownloadAuthenticatorApp and ActivateAuthenticatorApp each give their own key
        // and leave dailyLimit as it was.
        return when (action) {
            is DailyLimitCallToAction.NoAction -> state.copy(
                dailyLimitAlertType = "daily_limit_not_reach"
            )

            is DailyLimitCallToAction.DownloadAuthenticatorApp -> state.copy(
                dailyLimitAlertType = "daily_limit_need_download_authenticator"
            )
            is DailyLimitCallToAction.ActivateAuthenticatorApp -> state.copy(
                dailyLimitAlertType = "daily_limit_need_activate_authenticator"
            )

            is DailyLimitCallToAction.CallUs -> {
                // Above the presenter's threshold the message depends on the level the limit is set at
                if (action.totalLimit > BigDecimal.valueOf(presenter.resumeTimeout)) {
                    // Reached only when totalLimit is strictly greater than the threshold. For
                    // example, with a threshold of 1000, a limit of exactly 1000 takes the exempt
                    // branch and 1000.01 lands here. This when also lacks an else branch, so it
                    // must name every DailyLimitLevel.
                    when (action.level) {
                        DailyLimitLevel.ACCOUNT_LEVEL -> {
                            state.copy(
                                dailyLimitAlertType = "daily_limit_exceeded_account_level",
                                dailyLimit = action.totalLimit.toCurrencyString().stripDecimalPart()
                            )
                        }

                        DailyLimitLevel.MAC_LEVEL -> state.copy(
                            dailyLimitAlertType = "daily_limit_exceeded_mac_level",
                            dailyLimit = action.totalLimit.toCurrencyString().stripDecimalPart()
                        )
                    }

                } else {
                    // Limits equal to or below the threshold still get a dailyLimit string,
                    // formatted as in the exceeded branches: toCurrencyString first, then
                    // stripDecimalPart.
                    state.copy(
                        dailyLimitAlertType = "daily_limit_2fa_exempt",
                        dailyLimit = action.totalLimit.toCurrencyString().stripDecimalPart()
                    )
                }
            }
        }
    }
}
