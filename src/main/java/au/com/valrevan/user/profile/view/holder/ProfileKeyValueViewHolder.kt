/*
 * Binds a key and value into a ProfileRowKeyValueView with a pencil icon, makes the row clickable,
 * and lets the adapter show or hide that icon afterwards.
 */
package au.com.valrevan.user.profile.view.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.recycler.BaseViewHolder
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.user.profile.view.item.ProfileKeyValueItem
import au.com.valrevan.user.profile.view.widget.ProfileRowKeyValueView
import res.R

class ProfileKeyValueViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    BaseViewHolder<ProfileKeyValueItem>(inflater, R.layout.profile_key_value_item, parent) {

    val mRowKeyValueView: ProfileRowKeyValueView = itemView.findViewById(R.id.rowKeyValue)

    fun setContent(key: String, value: String?, isEditAvaiable: Boolean, itemAdapterListener: ItemAdapterListener) {
        mRowKeyValueView.bindText(key, value)
        // setPencilVisible(true) runs on every bind; setVisibilityIcon, called after this, is the
        // only place here that can pass GONE.
        mRowKeyValueView.setPencilVisible(true)
        mRowKeyValueView.setIcon(if (isEditAvaiable) R.drawable.pencil_blue else R.drawable.pencil)
        itemView.setOnClickListener {
            itemAdapterListener.get()?.onClick(adapterPosition)
        }
    }

    fun setVisibilityIcon(isVisible: Boolean) {
        mRowKeyValueView.setVisibilityIcon(if (isVisible) View.VISIBLE else View.GONE)
    }
}
