/*
 * Inflates the large divider layout for LargeDividerItem rows and binds no data.
 */
package au.com.valrevan.recyclerview.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.recycler.BaseViewHolder
import au.com.valrevan.recyclerview.item.LargeDividerItem
import res.R

class LargeDividerViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup
) : BaseViewHolder<LargeDividerItem>(inflater, R.layout.item_large_divider, parent)
