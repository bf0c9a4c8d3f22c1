/*
 * Inflates the Android Pay hint card row. Taps on its set-up button are forwarded to the adapter
 * listener, along with the holder's adapter position.
 */
package au.com.valrevan.dashboard.view.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import au.com.afg.R
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.dashboard.view.item.AndroidPayHintItem
import app.recycler.BaseViewHolder
import app.view2.CardContent
import butterknife.BindView
import butterknife.ButterKnife

class AndroidPayHintViewHolder(inflater: LayoutInflater, parent: ViewGroup) : BaseViewHolder<AndroidPayHintItem>(inflater, R.layout.dashboard_row_hint_android_pay, parent), CardContent {

    @BindView(R.id.txt_set_it_up_now)
    lateinit var mBtnSetItUpNow: View

    init {
        // Binding runs in init so the lateinit button exists before setListener attaches the click
        // handler.
        ButterKnife.bind(this, itemView)
    }

    fun setListener(itemAdapterListener: ItemAdapterListener) {
        mBtnSetItUpNow.setOnClickListener {
            // The listener's result is nullable, so a tap with no target does nothing.
            itemAdapterListener.get()?.onClick(adapterPosition)
        }
    }
}
