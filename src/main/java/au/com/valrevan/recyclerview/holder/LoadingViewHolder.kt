/*
 * Inflates the loading layout for LoadingItem rows and has no views to bind.
 */
package au.com.valrevan.recyclerview.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.recycler.BaseViewHolder
import au.com.valrevan.recyclerview.item.LoadingItem
import res.R

class LoadingViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup
) : BaseViewHolder<LoadingItem>(inflater, R.layout.item_loading, parent)
