/*
 * Decides whether the search screen shows its multi-select onboarding tooltip on a list row and,
 * if so, anchors it to that row. The tips come from the injected ScreenToolTipModel, and the same
 * model is passed to each shown tooltip's TooltipCallback. Only TransactionViewHolder rows
 * qualify, and only while multi-select is enabled.
 */
package au.com.valrevan.ui.search.model

import app.typeface.Tooltips
import app.views.TooltipScope
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import au.com.valrevan.dashboard.model.ScreenToolTipModel
import au.com.valrevan.dashboard.model.hint.TooltipCallback
import au.com.valrevan.onboarding.model.tooltip.OnBoardingHandlerImpl
import au.com.valrevan.onboarding.model.tooltip.TooltipItem
import au.com.valrevan.ui.Accounts.view.adapter.holder.TransactionViewHolder
import io.reactivex.Scheduler
import io.reactivex.Single

class SearchOnBoardingHandler(

        private val searchToolTipModel: ScreenToolTipModel,
        val isMultiSelectEnabled: Boolean,
        uiScheduler: Scheduler,
        ioScheduler: Scheduler) : OnBoardingHandlerImpl(uiScheduler, ioScheduler) {

    override fun getHintListToShow(): Single<List<TooltipItem>> {
        return searchToolTipModel.tipsToShow
    }

    /**
     * Returns true only for MULTI_SELECT_SEARCH_ITEM on a TransactionViewHolder with multi-select
     * on; any other item or row returns false and shows nothing.
     */
    override fun showHintOnViewHolder(item: TooltipItem, viewholder: RecyclerView.ViewHolder, index: Int): Boolean {
        return when (item) {
            TooltipItem.MULTI_SELECT_SEARCH_ITEM -> {
                if (isMultiSelectEnabled and (viewholder is TransactionViewHolder)) {
                    showHint(item, viewholder, Tooltips.TooltipGravity.TOP)
                    true
                } else
                    false
            }
            else -> false
        }
    }

    /**
     * Anchors the tooltip to the row's category image and skips it when that image is null or not
     * VISIBLE.
     */
    private fun showHint(item: TooltipItem, viewHolder: RecyclerView.ViewHolder, gravity: Tooltips.TooltipGravity) {
        val holder = viewHolder as? TransactionViewHolder
        holder?.imgCategory?.run {
            if (visibility == View.VISIBLE) {
                TooltipScope.SCOPE_INDIVIDUALS.showAutoTooltip(item, this,
                        gravity, TooltipCallback(searchToolTipModel, item))
            }
        }
    }
}
