/*
 * Shows an account's name and bsbAccountNumber in a facility row and lets the adapter show or hide
 * the row's bottom divider; it holds no listener or state beyond its views.
 */
package au.com.valrevan.user.profile.view.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.recycler.BaseViewHolder
import au.com.valrevan.user.profile.view.item.ProfileFacilityAccountItem
import res.R

class ProfileFacilityAccountViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    BaseViewHolder<ProfileFacilityAccountItem>(inflater, R.layout.profile_facility_acount_item, parent) {

    val mTxtHeader: TextView = itemView.findViewById(R.id.txtHeader)
    val mTxtSubHeader: TextView = itemView.findViewById(R.id.txtSubHeader)
    val mViewTreeBottomBar: View = itemView.findViewById(R.id.tree_bottom_bar)

    fun setContent(accountName: String, bsbAccountNumber: String) {
        mTxtHeader.text = accountName
        mTxtSubHeader.text = bsbAccountNumber
    }

    /**
     * Hiding uses INVISIBLE rather than GONE, so the divider keeps its space and the row height
     * stays the same either way.
     */
    fun setVisibilityBottomDivider(isVisible: Boolean) {
        mViewTreeBottomBar.visibility = if (isVisible) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
    }
}
