/*
 * Concrete information row whose view holder is a plain InformationViewHolder; key and value pass
 * straight through to InformationItem.
 */
package au.com.valrevan.ui.transaction.view.holder

import android.view.LayoutInflater
import android.view.ViewGroup

open class TextInformationItem(key: Int, value: String?) : InformationItem<InformationViewHolder>(key, value) {
    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup) = InformationViewHolder(layoutInflater, parent)
}
