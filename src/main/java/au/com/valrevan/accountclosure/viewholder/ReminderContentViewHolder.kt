package au.com.valrevan.accountclosure.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import au.com.afg.R
import au.com.valrevan.ui.directdebit.item.DdAccountRowItem

import app.databinding.BulletItemBinding

import app.recycler.BaseViewHolder

class ReminderContentViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    BaseViewHolder<DdAccountRowItem>(inflater, R.layout.item_remimder_content, parent) {

    /**
     * Bound on first use, to the layout the parent constructor inflated into itemView.
     */
    private val binding: BulletItemBinding by lazy {
        BulletItemBinding.bind(itemView)
    }

    /**
     * The indicator background the layout gives a row that is not last.
     */
    private val defaultIndicatorBackground = binding.indicatorView.background

    /**
     * The indicator background is the bottom one when isLastItem is true; otherwise it is the
     * layout's own.
     */
    fun setContent(content: String, isLastItem: Boolean) {
        binding.contentText.text = content

        // The last row closes off the indicator line
        if(isLastItem) {
            binding.indicatorView.setBackgroundResource(R.drawable.bg_reminder_indicator_bottom)
        } else {
            binding.indicatorView.background = defaultIndicatorBackground
        }
    }
}
