/*
 * Shows the fixed empty purchase history row from list_item_empty_purchase_history; nothing is
 * bound, so every instance looks the same regardless of data.
 */
package au.com.valrevan.marketplace.catalogue.view.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.recycler.BaseViewHolder
import au.com.afg.marketplace.R
import au.com.valrevan.marketplace.catalogue.view.item.EmptyPurchaseHistoryItem

class EmptyPurchaseHistoryViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
        BaseViewHolder<EmptyPurchaseHistoryItem>(inflater, R.layout.list_item_empty_purchase_history, parent)
