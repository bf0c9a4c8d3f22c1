/*
 * Contract for a list entry that reports a view type, creates its own view holder and binds its
 * data into that holder, receiving a listener for callbacks.
 */
package au.com.valrevan.telrario.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView
import au.com.valrevan.telrario.listener.ItemAdapterListener

@Keep
interface AdapterItem<ViewHolder: RecyclerView.ViewHolder> {

    val itemType: Int

    fun onCreateViewHolder(layoutInflater: LayoutInflater, viewGroup: ViewGroup): ViewHolder

    fun onBindViewHolder(holder: ViewHolder, itemAdapterListener: ItemAdapterListener)
}
