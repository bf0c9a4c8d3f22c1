/*
 * Holds a sticky transaction header row: a start label, an optional end label and a content view,
 * each found lazily on first access. render sets the start text every time and shows the end text
 * only when a value is given.
 */
package au.com.valrevan.accountv2.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

/**
 * Inflates with attachToRoot false, leaving attachment to RecyclerView.
 */
class TransactionHeaderViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(au.com.afg.R.layout.transaction_sticky_header, parent, false)) {
    val txtStart: TextView by lazy {
        itemView.findViewById<TextView>(au.com.afg.R.id.txt_start)
    }

    val txtEnd: TextView by lazy {
        itemView.findViewById<TextView>(au.com.afg.R.id.txt_end)
    }

    val content: View by lazy {
        itemView.findViewById<View>(au.com.afg.R.id.content)
    }

    fun render(textLeft: String, value: String? = null) {
        txtStart.text = textLeft

        // Visibility is set in both branches so a recycled holder never keeps an earlier end
        // label; GONE also frees its space.
        if (value != null) {
            txtEnd.visibility = View.VISIBLE
            txtEnd.text = value
        } else {
            txtEnd.visibility = View.GONE
        }
    }
}
