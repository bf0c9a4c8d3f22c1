/*
 * Declares a card row holder that inflates the card message layout for a DashboardErrorItem and
 * adds no binding or behaviour of its own.
 */
package au.com.valrevan.dashboard.view.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.afg.R
import au.com.valrevan.dashboard.view.item.DashboardErrorItem
import app.recycler.BaseViewHolder
import app.view2.CardContent

class DashboardWelcomeCardMessageViewHolder(inflater: LayoutInflater, parent: ViewGroup) : BaseViewHolder<DashboardErrorItem>(inflater, R.layout.dashboard_row_ntb_card_message, parent), CardContent {

}
