/*
 * Binds one navigation drawer row from a NavigationRowItem. ButterKnife fills the view fields at
 * construction. setContent then shows or hides the icon, message and new badge, sets the
 * background, title and divider, and routes row clicks to the adapter listener with the row's
 * position.
 */
package au.com.valrevan.navigation.view.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import au.com.afg.R
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.navigation.view.item.NavigationRowItem
import butterknife.BindView
import butterknife.ButterKnife
import app.recycler.BaseViewHolder
import app.util.setVisibleIf

class NavigationRowViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
        BaseViewHolder<NavigationRowItem>(inflater, R.layout.navdrawer_item, parent) {


    @BindView(R.id.navdrawer_item_icon)
    lateinit var mRowIcon: ImageView

    @BindView(R.id.navdrawer_item_title)
    lateinit var mRowTitle: TextView

    @BindView(R.id.navdrawer_item_message)
    lateinit var mRowMessage: TextView

    @BindView(R.id.navdrawer_item_layout)
    lateinit var mRowLayout: View

    @BindView(R.id.navdrawer_item_divider)
    lateinit var divider: View

    @BindView(R.id.navigation_txt_is_new)
    lateinit var txtIsNew: View

    init {
        // This must run before setContent, since the lateinit view fields are unset until
        // ButterKnife binds them from itemView.
        ButterKnife.bind(this, itemView)
    }


    internal fun setContent(item: NavigationRowItem, itemAdapterListener: ItemAdapterListener) {

        // A resource id of 0 means no icon; GONE also removes the icon's space from the layout.
        if (item.iconId != 0) {
            mRowIcon.visibility = View.VISIBLE
            mRowIcon.setImageResource(item.iconId)
        } else {
            mRowIcon.visibility = View.GONE
        }

        if (item.messageId != 0) {
            mRowMessage.visibility = View.VISIBLE
            mRowMessage.setText(item.messageId)
        } else {
            mRowMessage.visibility = View.GONE
        }

        if (item.isNew) {
            txtIsNew.visibility = View.VISIBLE
        } else {
            txtIsNew.visibility = View.GONE
        }

        // backgroundColor holds a resource id, so 0 falls back to the transparent colour resource.
        if (item.backgroundColor != 0) {
            mRowLayout.setBackgroundResource(item.backgroundColor)
        } else {
            mRowLayout.setBackgroundResource(R.color.transparent)
        }

        mRowTitle.setText(item.item)

        divider.setVisibleIf(item.showDivider)

        // The position is read when the row is clicked, and a null listener from get() makes the
        // click do nothing.
        mRowLayout.setOnClickListener { itemAdapterListener.get()?.onClick(adapterPosition) }
    }
}
