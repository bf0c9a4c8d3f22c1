/*
 * Pending-account header that reuses the account header layout and binding; a null inflater or
 * parent throws.
 */
package au.com.valrevan.ui.Accounts.adapter.summary.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.afg.R
import app.listener.Bindable

class HeaderPendingAccountViewHolder(inflater: LayoutInflater?, parent: ViewGroup?)
    : HeaderAccountViewHolder(inflater!!, R.layout.dashboard_row_account_header, parent!!), Bindable
