/*
 * Binds a savings-account offer to a dashboard card. The title shows the offer's interest rate
 * formatted to two decimals, two text views show its sales-pitch lines, and two tappable texts
 * forward clicks to the adapter listener. The ButterKnife binding in init fills the lateinit
 * views, so it must run before setContent touches them.
 */
package au.com.valrevan.openaccount.view.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.common.formatDecimal
import app.recycler.BaseViewHolder
import app.view2.CardContent
import au.com.afg.R
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.openaccount.view.item.OpenAccountHintItem
import butterknife.BindView
import butterknife.ButterKnife

class OpenAccountHintViewHolder(inflater: LayoutInflater,
                                parent: ViewGroup)
	: BaseViewHolder<OpenAccountHintItem>(inflater, R.layout.dashboard_open_account_hint, parent), CardContent {

	@BindView(R.id.txt_open_account_title)
	lateinit var mTxtTitle: TextView

	@BindView(R.id.txt_salesPitch1)
	lateinit var mTxtSalesPitch1: TextView

	@BindView(R.id.txt_salesPitch2)
	lateinit var mTxtSalesPitch2: TextView

	@BindView(R.id.fab_action)
	lateinit var mFab: View

	@BindView(R.id.txt_open_account)
	lateinit var mTxtOpenAccount: TextView

	@BindView(R.id.dashboard_open_account_maybe_later)
	lateinit var mTxtMaybeLater: TextView

	init {
		ButterKnife.bind(this, itemView)
	}

	fun setContent(openAccountHintItem: OpenAccountHintItem, itemAdapterListener: ItemAdapterListener) {
		mTxtTitle.text = itemView.resources.getString(
			R.string.dashboard_open_account_sub_title, openAccountHintItem.item.interestRate.formatDecimal(2))

		// Tapping the open-account text reports a click on the fab view with the holder's current
		// adapter position. The call is skipped when the listener's get() returns null.
		mTxtOpenAccount.setOnClickListener {
			itemAdapterListener.get()?.onClick(mFab, adapterPosition)
		}

		mTxtSalesPitch1.text = openAccountHintItem.item.salesPitchLine1

		mTxtSalesPitch2.text = openAccountHintItem.item.salesPitchLine2

		// The maybe-later text reports itself through onSwipedToDismiss with the current adapter
		// position, again only when get() is non-null.
		mTxtMaybeLater.setOnClickListener {
			itemAdapterListener.get()?.onSwipedToDismiss(adapterPosition)
		}
	}
}
