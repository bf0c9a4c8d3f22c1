/*
 * Binds a CopyAccountItem into a card row showing the account name, the formatted address and two
 * TFN labels. A row label appears only when its holder check passes, and a tap is passed to the
 * adapter listener with the row's position.
 */
package au.com.valrevan.openaccount.view.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import au.com.afg.R
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.openaccount.view.item.CopyAccountItem
import au.com.valrevan.repository.openaccount.model.doesAccountHolderHoldsTfn
import au.com.valrevan.repository.openaccount.model.doesSecondaryAccountHolderHoldsTfn
import butterknife.BindView
import butterknife.ButterKnife
import app.accounts.util.AddressFormatter
import app.view2.CardContent
import app.recycler.BaseViewHolder

class CopyAccountViewHolder(inflater: LayoutInflater, parent: ViewGroup) : BaseViewHolder<CopyAccountItem>(inflater, R.layout.item_copy_account_from, parent), CardContent {

	@BindView(R.id.txt_account_name)
	lateinit var mTxtAccountName: TextView

	@BindView(R.id.txt_address)
	lateinit var mTxtAccountAddress: TextView

	@BindView(R.id.txt_primary_tfn)
	lateinit var mTxtPrimaryHasTfn: TextView

	@BindView(R.id.txt_secondary_tfn)
	lateinit var mTxtSecondayHasTfn: TextView

	init {
		ButterKnife.bind(this, itemView)
	}

	fun setContent(item: CopyAccountItem, itemAdapterListener: ItemAdapterListener) {
		val context = mTxtAccountAddress.context
		mTxtAccountName.text = item.item.mAccountName
		mTxtAccountAddress.text = AddressFormatter.formatAddress(item.item.mAddress)
		// Each label gets its string only when its holder check returns true, otherwise null. The
		// visibility lines below depend on this.
		mTxtPrimaryHasTfn.text = if (item.item.doesAccountHolderHoldsTfn()) context.getString(R.string.copy_account_tfn_added) else null
		mTxtSecondayHasTfn.text = if (item.item.doesSecondaryAccountHolderHoldsTfn()) context.getString(R.string.copy_account_joint_tfn_added) else null
		// Visibility is derived from the text just set, so a null or blank label is GONE and takes
		// no space rather than leaving an empty line.
		mTxtPrimaryHasTfn.visibility = if (mTxtPrimaryHasTfn.text.isNullOrBlank()) View.GONE else View.VISIBLE
		mTxtSecondayHasTfn.visibility = if (mTxtSecondayHasTfn.text.isNullOrBlank()) View.GONE else View.VISIBLE
		// The position is read when the tap happens, not at bind time. If listener.get() returns
		// null, the tap does nothing.
		itemView.setOnClickListener { itemAdapterListener.get()?.onClick(adapterPosition) }
	}
}
