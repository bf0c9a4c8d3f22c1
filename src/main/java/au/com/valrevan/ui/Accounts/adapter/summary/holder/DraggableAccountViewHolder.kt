/*
 * Account row for drag-and-drop reordering, implementing the ItemTouchViewHolder callbacks. init
 * binds the layout and applies the resting look: a transparent root, with the summary card raised
 * by draggable_item_elevation. onItemSelected gives the root the bg colour and zero elevation, and
 * onItemClear brings back the resting look.
 */
package au.com.valrevan.ui.Accounts.adapter.summary.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import app.databinding.AccountSummaryBinding
import app.recycler.BaseViewHolder
import au.com.afg.R
import au.com.valrevan.ui.Accounts.adapter.summary.AccountItem
import itemtouch.ItemTouchViewHolder

class DraggableAccountViewHolder(inflater: LayoutInflater?, group: ViewGroup?) :
        BaseViewHolder<AccountItem>(inflater, R.layout.account_group_item, group), ItemTouchViewHolder {

    var binding: AccountSummaryBinding

    init {
        binding = AccountSummaryBinding.bind(itemView)
        // Clears the summary view's own background so the card elevation and the root colour show
        // through.
        binding.accountSummaryView.setBackgroundColor(NO_COLOR)
        setViewElevation()
    }

    override fun onItemSelected() {
        itemView.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.bg))
        ViewCompat.setElevation(itemView, NO_ELEVATION.toFloat())
    }

    override fun onItemClear() {
        setViewElevation()
    }

    private fun setViewElevation() {
        // Only the root background and the summary view's elevation are reset here. The root's
        // elevation stays at the zero set in onItemSelected.
        itemView.setBackgroundColor(NO_COLOR)
        ViewCompat.setElevation(binding.accountSummaryView, itemView.resources.getDimension(R.dimen.draggable_item_elevation))
    }

    companion object {
        const val NO_ELEVATION = 0
        /**
         * Colour value 0 is fully transparent ARGB.
         */
        const val NO_COLOR = 0
    }
}
