/*
 * Header row for an account group, showing the group title and an optional options icon. Views are
 * bound with ButterKnife in the protected constructor. Subclasses that pass another layout
 * therefore get the same binding, and any such layout must contain img_menu and txt_title.
 */
package au.com.valrevan.ui.Accounts.adapter.summary.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import app.recycler.BaseViewHolder
import au.com.afg.R
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.ui.Accounts.adapter.summary.HeaderAccountItem
import butterknife.BindView
import butterknife.ButterKnife

open class HeaderAccountViewHolder : BaseViewHolder<BaseItem<*, *>> {

    @BindView(R.id.img_menu) lateinit var mImgOptions: ImageView
    @BindView(R.id.txt_title) lateinit var mTextView: TextView

    constructor(inflater: LayoutInflater, parent: ViewGroup) : this(
        inflater,
        R.layout.dashboard_row_account_header,
        parent
    )

    protected constructor(inflater: LayoutInflater, @LayoutRes layout: Int, parent: ViewGroup)
            : super(inflater, layout, parent) {
        ButterKnife.bind(this, itemView)
    }

    fun setContent(item: HeaderAccountItem<*>, listener: ItemAdapterListener?) {
        // The item's payload must be a String, otherwise this cast throws ClassCastException.
        val group = item.item as String
        mTextView.text = group

        val visible = if (item.hasOptions()) View.VISIBLE else View.GONE
        mImgOptions.visibility = visible
        // With a null listener or a null target from get(), a tap does nothing. The group name and
        // the icon view are passed for the options handler to use.
        mImgOptions.setOnClickListener { listener?.get()?.onClickAccountGroupHeaderOptions(group, mImgOptions) }
    }
}
