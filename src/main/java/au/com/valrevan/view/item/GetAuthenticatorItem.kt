/*
 * Wraps an authenticator prompt (title, content text, icon, button label and two click callbacks)
 * as a list row that creates a GetAuthenticatorItemViewHolder and passes it all of these values on
 * bind. The string form of the content is the value handed to BaseItem, so a styled CharSequence
 * contributes only its plain text there.
 */
package au.com.valrevan.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.view.holder.GetAuthenticatorItemViewHolder
import resources.R

class GetAuthenticatorItem(
    private val title: String = "",
    private val content: CharSequence = "",
    @DrawableRes private val iconResId: Int = R.drawable.defaultAuthenticatorIcon,
    private val buttonText: String = "",
    private val onContentClicked: () -> Unit,
    private val onButtonClicked: () -> Unit
) : BaseItem<String, GetAuthenticatorItemViewHolder>(content.toString()) {

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): GetAuthenticatorItemViewHolder = GetAuthenticatorItemViewHolder(layoutInflater, parent)

    override fun onBindViewHolder(holder: GetAuthenticatorItemViewHolder, itemAdapterListener: ItemAdapterListener) {
        // The adapter listener goes unused here, so clicks reach the caller only through the two
        // lambdas passed to the holder.
        holder.setContent(title, content, iconResId, buttonText, onContentClicked, onButtonClicked)
    }
}
