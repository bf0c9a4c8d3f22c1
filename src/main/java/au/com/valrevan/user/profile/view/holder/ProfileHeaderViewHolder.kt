/*
 * Binds the single title text of a profile section header; it keeps no listener or other state.
 */
package au.com.valrevan.user.profile.view.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.recycler.BaseViewHolder
import au.com.valrevan.user.profile.view.item.ProfileHeaderItem
import res.R

class ProfileHeaderViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    BaseViewHolder<ProfileHeaderItem>(inflater, R.layout.profile_header_item, parent) {

    val mTxtTittle: TextView = itemView.findViewById(R.id.txtTittle)

    /**
     * Whatever string is passed, empty included, is shown as given.
     */
    fun setContent(tittle: String) {
        mTxtTittle.text = tittle
    }
}
