package au.com.valrevan.accountv2.model

import accountdetails.TransactionListItemFactory

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.typeface.Tooltips

import app.views.TooltipScope

import au.com.valrevan.account.model.hint.AccountDetailsScreenToolTipModel
import au.com.valrevan.accountv2.view.viewholder.TransactionViewHolder
import au.com.valrevan.dashboard.model.hint.TooltipCallback
import au.com.valrevan.onboarding.model.tooltip.OnBoardingHandlerImpl
import au.com.valrevan.onboarding.model.tooltip.TooltipItem

import timber.log.Timber

import p00.u_2
import p00.v_2

/**
 * Picks which transaction rows anchor onboarding tooltips; multi-select hints also need
 * isMultiSelectEnabled.
 */
class AccountDetailsOnBoardingHandler(
    val accountDetailsScreenToolTipModel: AccountDetailsScreenToolTipModel,
    val layoutManager: TransactionListItemFactory,
    val isMultiSelectEnabled: Boolean,
    uiScheduler: u_2, ioScheduler: u_2
) : OnBoardingHandlerImpl(uiScheduler, ioScheduler) {

    companion object {
        const val TAG = "AccountDetailsTag"
    }

    private fun showHint(
        item: TooltipItem,
        viewHolder: RecyclerView.ViewHolder,
        gravity: Tooltips.TooltipGravity
    ) {
        // No tooltip when the factory returns no view or the view is not VISIBLE.
        layoutManager.createTooltipView(viewHolder, item)?.also { view ->
            if (view.visibility == View.VISIBLE) {
                showHint(item, view, gravity)
            }
        }
    }

    fun canToolTipShow(item: TooltipItem): v_2<Boolean> = accountDetailsScreenToolTipModel.canSeeTip(item)

    override fun getHintListToShow(): v_2<List<TooltipItem>> = accountDetailsScreenToolTipModel.tipsToShow

    /**
     * Returns true once a hint is requested for this row, false when the item is unhandled or the
     * row does not qualify.
     */
    override fun showHintOnViewHolder(
        item: TooltipItem, viewholder: RecyclerView.ViewHolder, position: Int
    ): Boolean {
        when (item) {
            TooltipItem.TRANSACTION_LIST_ITEM -> {
                // The swipe hint goes only on rows the factory reports as swipeable, pointing
                // right.
                if (layoutManager.isSwipeable(viewholder, position)) {
                    Timber.tag(TAG).d("Showing item %s", item.featureName)
                    showHint(
                        item,
                        viewholder,
                        Tooltips.TooltipGravity.RIGHT
                    )
                    return true
                }
            }
            TooltipItem.MULTI_SELECT_TRANSACTION_ITEM -> {
                if (isMultiSelectEnabled && item == TooltipItem.MULTI_SELECT_TRANSACTION_ITEM) {
                    // The multi-select hint needs a TransactionViewHolder; other holder types fall
                    // through to false.
                    if (viewholder is TransactionViewHolder) {
                        showHint(
                            item,
                            viewholder,
                            Tooltips.TooltipGravity.TOP
                        )
                        return true
                    }
                }
            }
            else -> {}
        }
        return false
    }

    /**
     * Anchors straight to the given view, without the visibility check the private overload
     * applies.
     */
    fun showHint(item: TooltipItem, anchor: View, gravity: Tooltips.TooltipGravity) {
        TooltipScope.SCOPE_ACCOUNT_DETAILS.showAutoTooltip(
            item, anchor, gravity, TooltipCallback(
                accountDetailsScreenToolTipModel, item
            )
        )
    }
}
