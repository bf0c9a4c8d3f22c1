/*
 * Binds a row from a ProfileMacIdItem's Content: text1 always, text2 and text3 only when non-null,
 * and an icon whose visibility follows isIconVisible. The views are looked up on every call rather
 * than held in fields. The click listener sits on the icon, not the row, so only a tap on the icon
 * reaches the item listener with the current adapterPosition.
 */
package au.com.valrevan.user.profile.view.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.recycler.BaseViewHolder
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.user.profile.view.item.ProfileMacIdItem
import res.R

class ProfileMacIdViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    BaseViewHolder<ProfileMacIdItem>(inflater, R.layout.profile_mac_id_item, parent) {

    fun setContent(item: ProfileMacIdItem, itemAdapterListener: ItemAdapterListener) {
        val model: ProfileMacIdItem.Content = item.item
        val txtTitle: TextView = itemView.findViewById(R.id.text1)
        txtTitle.text = model.text1

        val txtSubHeader: TextView = itemView.findViewById(R.id.text2)
        // A null value hides this view.
        model.text2?.let {
            txtSubHeader.visibility = View.VISIBLE
            txtSubHeader.text = model.text2
        } ?: run { txtSubHeader.visibility = View.GONE }

        val txtWarning: TextView = itemView.findViewById(R.id.text3)
        // Same rule as text2: a null text3 hides the warning line.
        model.text3?.let {
            txtWarning.visibility = View.VISIBLE
            txtWarning.text = model.text3
        } ?: run { txtWarning.visibility = View.GONE }

        val imgPencil: ImageView = itemView.findViewById(R.id.imgIcon)
        imgPencil.visibility = if (model.isIconVisible) View.VISIBLE else View.GONE
        imgPencil.setOnClickListener {
            itemAdapterListener.get()?.onClick(adapterPosition)
        }
    }
}
