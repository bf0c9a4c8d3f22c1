/*
 * Supplies the tooltips to show: a single CREDIT_CARD_REPAYMENT_AMOUNT item when canSeeTip reports
 * it visible, otherwise an empty list.
 */
package app.injection.binding

import app.common.SchedulerProvider
import app.security.EncryptedRepository
import au.com.valrevan.dashboard.model.ScreenToolTipModel
import au.com.valrevan.onboarding.model.tooltip.ToolTipModelImpl
import au.com.valrevan.onboarding.model.tooltip.TooltipItem
import io.reactivex.Single

class CreditCardTooltipModel(encryptedRepository: EncryptedRepository,
                             requestScheduler: SchedulerProvider)
    : ToolTipModelImpl(encryptedRepository, requestScheduler), ScreenToolTipModel {

    /**
     * The getter calls canSeeTip again and builds a new Single on every read.
     */
    override val tipsToShow: Single<List<TooltipItem>> get() = canSeeTip(TooltipItem.CREDIT_CARD_REPAYMENT_AMOUNT).map { isVisible ->
        if (isVisible) {
            listOf(TooltipItem.CREDIT_CARD_REPAYMENT_AMOUNT)
        } else {
            listOf()
        }
    }
}
