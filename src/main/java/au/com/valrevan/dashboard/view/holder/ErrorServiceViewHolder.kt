/*
 * Inflates the dashboard error card layout and binds its body text view. Nothing in this class
 * writes to txtBody.
 */
package au.com.valrevan.dashboard.view.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import au.com.afg.R
import au.com.valrevan.dashboard.view.item.ErrorItem
import app.recycler.BaseViewHolder
import app.view2.CardContent
import butterknife.BindView
import butterknife.ButterKnife

class ErrorServiceViewHolder(inflater: LayoutInflater, parent: ViewGroup) : BaseViewHolder<ErrorItem>(inflater, R.layout.dashboard_row_error, parent), CardContent {

    @BindView(R.id.txt_body)
    lateinit var txtBody: TextView

    init {
        // Runs in init so txtBody is assigned before any caller reads it.
        ButterKnife.bind(this, itemView)
    }

}
