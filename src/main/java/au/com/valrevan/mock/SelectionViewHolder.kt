/*
 * Inflates the layout at ResourceIds.thirdId without attaching it, and finds three text views once
 * per holder so binding only sets their content. An adapter can fill the title and options text
 * and hang a click handler on the edit view.
 */
package au.com.valrevan.mock

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import asset.ActivityInjectors
import app.asset.ResourceIds

class SelectionViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    RecyclerView.ViewHolder(
        inflater.inflate(
            ResourceIds.thirdId,
            parent, false
        )
    ) {

    /**
     * Simple selected item holder for mock selection
     */

    var mTxtTitle: TextView = itemView.findViewById(ActivityInjectors.txtTitle)
    var mTxtOptions: TextView = itemView.findViewById(ActivityInjectors.txtOptions)
    /**
     * The edit control is read as a TextView, so the view under btnEdit must be a TextView or
     * subclass, or construction throws a ClassCastException.
     */
    var mBtnEdit: TextView = itemView.findViewById(ActivityInjectors.btnEdit)
}
