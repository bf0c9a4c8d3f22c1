/*
 * Inflates the layout at ResourceIds.firstId into the parent without attaching it, and looks up
 * the ActivityInjectors.txtTitle text view once, so an adapter can bind one line per row.
 */
package au.com.valrevan.mock

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import asset.ActivityInjectors
import app.asset.ResourceIds

class EditViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    RecyclerView.ViewHolder(
        inflater.inflate(
            ResourceIds.firstId, parent,
            false
        )
    ) {

    /**
     * View holder showing a single line of text
     */

    var txt: TextView = itemView.findViewById(ActivityInjectors.txtTitle)

}
