package au.com.valrevan.user.profile.view.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.recycler.BaseViewHolder
import au.com.valrevan.user.profile.view.item.SmallHeaderItem
import res.R

/**
 * View holder for showing a small header text.
 */
class SmallHeaderViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    BaseViewHolder<SmallHeaderItem>(inflater, R.layout.smallHeader, parent) {

    val mTxtTittle: TextView = itemView.findViewById(R.id.txtTitle)

    /**
     * Sets text item content
     */
    fun setContent(header: String) {
        // Takes a plain string rather than the SmallHeaderItem this holder is typed with, so the
        // caller must pull the text out.
        mTxtTittle.text = header
    }
}
