/*
 * Holds a fixed header row from list_item_empty_header; with no binding step, the layout alone
 * decides what it shows.
 */
package au.com.valrevan.marketplace.catalogue.view.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.recycler.BaseViewHolder
import au.com.afg.marketplace.R
import au.com.valrevan.marketplace.catalogue.view.item.EmptyHeaderItem

class EmptyHeaderViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
        BaseViewHolder<EmptyHeaderItem>(inflater, R.layout.list_item_empty_header, parent)
