/*
 * A list row that holds a login flag as its item value and hands the whole item, flag included, to
 * LoginSeekBarViewHolder along with the listener.
 */
package au.com.valrevan.dashboard.view.item

import android.view.LayoutInflater
import android.view.ViewGroup

import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.dashboard.view.holder.LoginSeekBarViewHolder

class LoginSeekBarItem(login: Boolean) : BaseItem<Boolean, LoginSeekBarViewHolder>(login) {

    companion object {
        /**
         * The literal is outside Int range, so it is inferred as Long; every instance returns it,
         * so the id stays the same when the login flag changes.
         */
        private val LOGIN_ID = 987429384792387
    }

    override fun getId(): Long {
            return LOGIN_ID
        }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): LoginSeekBarViewHolder {
        return LoginSeekBarViewHolder(layoutInflater, parent)
    }

    override fun onBindViewHolder(holder: LoginSeekBarViewHolder, itemAdapterListener: ItemAdapterListener) {
        holder.setContent(this, itemAdapterListener)
    }
}
