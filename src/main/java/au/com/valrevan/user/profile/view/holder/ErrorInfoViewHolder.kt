/*
 * Shows one error message in a two-line row, filling the first text view and hiding the second
 * with GONE so only the message takes space.
 */
package au.com.valrevan.user.profile.view.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import app.recycler.BaseViewHolder

import au.com.valrevan.user.profile.view.item.ErrorInfoItem

import resources.R

class ErrorInfoViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
) : BaseViewHolder<ErrorInfoItem>(inflater, R.layout.item_error_info, parent) {

    /**
     * Both views are found lazily, on the first setContent call.
     */
    private val mTxt1: TextView by lazy { itemView.findViewById<TextView>(R.id.txt1) }
    private val mTxt2: TextView by lazy { itemView.findViewById<TextView>(R.id.txt2) }

    fun setContent(error: String) {
        mTxt1.text = error
        mTxt2.visibility = View.GONE
    }
}
