/*
 * Only inflates list_item_cdr_shared_info_header. It has no view lookups and no setContent, so a
 * bind leaves the layout exactly as inflated.
 */
package au.com.valrevan.banking.securitysettings.cdr.sharedInfo.view.items

import android.view.LayoutInflater
import android.view.ViewGroup
import app.recycler.BaseViewHolder
import au.com.afg.securitysettings.R
import au.com.valrevan.banking.securitysettings.cdr.landing.view.items.TalviVexItem

class CdrSharedInfoHeaderViewHolder(inflater: LayoutInflater, parent: ViewGroup)
    : BaseViewHolder<TalviVexItem>(inflater, R.layout.list_item_cdr_shared_info_header, parent) {

    // no op
}
