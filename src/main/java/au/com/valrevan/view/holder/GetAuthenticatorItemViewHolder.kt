/*
 * Fills the authenticator prompt row with a title, an icon, content text and a button label. Taps
 * on the content text and on the button are forwarded to the two callbacks passed to setContent.
 */
package au.com.valrevan.view.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.view.item.GetAuthenticatorItem
import databinding.ListItemGetAuthenticatorBinding
import app.recycler.BaseViewHolder
import res.R

class GetAuthenticatorItemViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    BaseViewHolder<GetAuthenticatorItem>(inflater, R.layout.list_item_get_authenticator, parent) {
    fun setContent(
        title: String,
        content: CharSequence,
        imageRes: Int,
        buttonText: String,
        onContentClicked: () -> Unit,
        onButtonClicked: () -> Unit
    ) = with(itemView) {
        // Binds again on every call instead of keeping a binding; the listeners are replaced each
        // time, so a recycled holder runs only the latest callbacks.
        ListItemGetAuthenticatorBinding.bind(this).run {
            txtTitle.text = title
            imgIcon.setImageResource(imageRes)
            txtContent.text = content
            txtContent.setOnClickListener {
                onContentClicked.invoke()
            }

            btnAction.text = buttonText
            btnAction.setOnClickListener {
                onButtonClicked.invoke()
            }
        }
    }

}
