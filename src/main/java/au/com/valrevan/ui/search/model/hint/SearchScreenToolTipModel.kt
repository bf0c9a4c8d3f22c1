package au.com.valrevan.ui.search.model.hint

import au.com.valrevan.dashboard.model.ScreenToolTipModel
import au.com.valrevan.onboarding.model.tooltip.ToolTipModelImpl
import au.com.valrevan.onboarding.model.tooltip.TooltipItem
import app.common.SchedulerProvider as RequestScheduler
import app.security.EncryptedRepository
import io.reactivex.Observable
import io.reactivex.Single

class SearchScreenToolTipModel(encryptedRepository: EncryptedRepository, requestScheduler: RequestScheduler) : ToolTipModelImpl(encryptedRepository, requestScheduler), ScreenToolTipModel {

    /**
     * Checks every SearchToolTipItem entry with canSeeTip; the resulting list holds TooltipItem
     * values, not SearchToolTipItem entries.
     */
    override val tipsToShow: Single<List<TooltipItem>> get() = Observable.fromIterable(SearchToolTipItem.values().asList())
            .flatMap { tip -> canSeeTip(tip.item).toObservable().filter { see -> see }.map { tip.item } }
            .toList()
}
