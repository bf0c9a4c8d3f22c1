/*
 * Header row for the copy-account list. It only inflates item_copy_account_from_header and binds
 * no data.
 */
package au.com.valrevan.openaccount.view.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.afg.R
import au.com.valrevan.openaccount.view.item.HeaderOpenAccountCopyItem
import app.recycler.BaseViewHolder

class HeaderOpenAccountCopyViewHolder(inflater: LayoutInflater, parent: ViewGroup) : BaseViewHolder<HeaderOpenAccountCopyItem>(inflater, R.layout.item_copy_account_from_header, parent)
