/*
 * Gives the login-history header row a holder that only inflates its layout; it binds no data and
 * has no setContent.
 */
package au.com.valrevan.banking.securitysettings.view.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.afg.securitysettings.R
import app.recycler.BaseViewHolder
import au.com.valrevan.banking.securitysettings.view.item.TrustedBrowserDetailsHeaderItem

class LoginHistoryHeaderItemViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
) : BaseViewHolder<TrustedBrowserDetailsHeaderItem>(inflater, R.layout.item_login_history_header, parent)
