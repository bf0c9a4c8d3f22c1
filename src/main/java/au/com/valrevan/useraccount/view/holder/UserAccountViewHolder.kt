/*
 * Binds one user account row: setContent fills the MAC and alias text, shows a decoded profile
 * image or a fallback drawable, toggles the default-account marker, and forwards row taps to the
 * listener with the adapter position. Views are looked up lazily, once per holder, so rebinding a
 * recycled holder reuses them.
 */
package au.com.valrevan.useraccount.view.holder

import android.graphics.BitmapFactory
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.recycler.BaseViewHolder
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.useraccount.R
import au.com.valrevan.useraccount.view.item.UserAccountItem

class UserAccountViewHolder(inflater: LayoutInflater, parent: ViewGroup) : BaseViewHolder<UserAccountItem>(
    inflater,
    R.layout.layout_account_list_item,
    parent
) {

    private val imageDelete by lazy {
        itemView.findViewById<ImageView>(R.id.imageDelete)
    }

    private val userProfilePic by lazy {
        itemView.findViewById<ImageView>(R.id.imgProfilePic)
    }

    private val txtMac by lazy {
        itemView.findViewById<TextView>(R.id.txtMac)
    }

    private val txtAlias by lazy {
        itemView.findViewById<TextView>(R.id.txtAlias)
    }

    private val layoutDefault by lazy {
        itemView.findViewById<View>(R.id.layoutDefault)
    }

    internal fun setContent(userItem: UserAccountItem, itemAdapterListener: ItemAdapterListener) {
        val item = userItem.item

        txtMac.text = item.mac
        txtAlias.text = item.alias

        if (item.hasProfileImage()) {
            // Flag 0 is Base64.DEFAULT; the picture is held as a Base64 string and decoded here to
            // raw image bytes before BitmapFactory reads them.
            val isoBytes = Base64.decode(item.profilePicture, 0)
            val bitmap = BitmapFactory.decodeByteArray(isoBytes, 0, isoBytes.size)
            userProfilePic.setImageBitmap(bitmap)
        } else {
            userProfilePic.setImageResource(R.drawable.ic_profile_pic_account)
        }

        // Both branches set visibility because a recycled holder keeps the previous row's state;
        // GONE also removes the marker's layout space.
        if (item.isDefaultAccount) {
            layoutDefault.visibility = View.VISIBLE
        } else {
            layoutDefault.visibility = View.GONE
        }

        itemView.setOnClickListener {
            itemAdapterListener.get()?.onClick(adapterPosition)
        }
    }
}
