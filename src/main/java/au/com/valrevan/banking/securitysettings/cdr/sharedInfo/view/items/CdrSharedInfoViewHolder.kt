/*
 * Fills one shared-information row of a recycled list from a CdrScope, choosing an icon by the
 * scope's id and showing its heading and description. The row's views are looked up once per
 * holder and reused on every later bind.
 */
package au.com.valrevan.banking.securitysettings.cdr.sharedInfo.view.items

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import au.com.afg.R as AppR
import au.com.afg.securitysettings.R
import app.recycler.BaseViewHolder
import com.valrevan.service.api.cdr.model.CdrScope
import com.valrevan.service.api.cdr.model.CdrScopeId

/**
 * The row layout is passed to the base class, which inflates it into parent.
 */
class CdrSharedInfoViewHolder(inflater: LayoutInflater, parent: ViewGroup) : BaseViewHolder<CdrSharedInfoItem>(inflater, R.layout.list_item_cdr_shared_info, parent) {

    /**
     * Each lazy lookup runs findViewById only on first access and is cached while the holder is
     * recycled.
     */
    private val iconView by lazy { itemView.findViewById<ImageView>(R.id.iv_icon) }
    private val titleView by lazy { itemView.findViewById<TextView>(R.id.txt_title) }
    private val subtitleView by lazy { itemView.findViewById<TextView>(R.id.txt_subtitle) }

    fun setContent(cdrScope: CdrScope) {
        // Since this when yields a value and has no else, every id must be listed, so a new id
        // won't compile until it gets an icon.
        val icon = when (cdrScope.id) {
            null -> null
            // Some ids share an icon: both customer ids show the profile icon, and both account
            // ids show the accounts icon.
            CdrScopeId.CUSTOMER_BASIC -> AppR.drawable.ic_one_ui_profile_24
            CdrScopeId.CUSTOMER_DETAIL -> AppR.drawable.ic_one_ui_profile_24
            CdrScopeId.ACCOUNT_BASIC -> AppR.drawable.ic_one_ui_accounts_24
            CdrScopeId.ACCOUNT_DETAIL -> AppR.drawable.ic_one_ui_accounts_24
            CdrScopeId.TRANSACTION_READ -> AppR.drawable.ic_one_ui_transfer_24
            CdrScopeId.PAYMENTS -> AppR.drawable.ic_one_ui_debits_24
            CdrScopeId.PAYEES -> AppR.drawable.ic_one_ui_user_24
            CdrScopeId.PROFILE -> AppR.drawable.ic_one_ui_address_book_24
            CdrScopeId.EMAIL -> AppR.drawable.ic_mailing_address
        }

        // A null id clears the image, so the icon view shows nothing.
        icon?.let {
            // Setting or clearing the image on every bind stops a recycled row from keeping the
            // previous scope's icon.
            iconView.setImageResource(it)
        } ?: iconView.setImageDrawable(null)

        titleView.text = cdrScope.heading
        subtitleView.text = cdrScope.description
    }
}
