/*
 * Holds the fixed catalogue error row from list_item_error_catalogue; with no binding step, its
 * layout alone decides what it shows.
 */
package au.com.valrevan.marketplace.catalogue.view.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.recycler.BaseViewHolder
import au.com.afg.marketplace.R
import au.com.valrevan.marketplace.catalogue.view.item.ErrorCatalogueItem

class ErrorCatalogueViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
     BaseViewHolder<ErrorCatalogueItem>(inflater, R.layout.list_item_error_catalogue, parent)
