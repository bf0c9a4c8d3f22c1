/*
 * Hosts a login seek bar in a list row and keeps it in step with a boolean item, where true maps
 * to state 1 and false to state 0. Binding pushes the item's value into the bar. User changes flow
 * back through LoginStateListener, which updates the item and forwards login, logout and touch
 * events when the listener's target implements LoginSeekBarCallbacks.
 */
package au.com.valrevan.dashboard.view.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.afg.R
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.telrario.listener.OnItemClickDashboardItem
import au.com.valrevan.dashboard.view.item.LoginSeekBarItem
import au.com.valrevan.widget.LoginSeekBar
import app.recycler.BaseViewHolder
import app.listener.Bindable
import butterknife.BindView
import butterknife.ButterKnife

class LoginSeekBarViewHolder(inflater: LayoutInflater, parent: ViewGroup) : BaseViewHolder<LoginSeekBarItem>(inflater, R.layout.list_item_login_seekbar, parent), Bindable {

    @BindView(R.id.seek_bar_login)
    lateinit var seekBar: LoginSeekBar

    init {
        ButterKnife.bind(this, itemView)
    }

    fun setContent(item: LoginSeekBarItem, itemAdapterListener: ItemAdapterListener) {
        // Detaching first means any change notification raised by the sync below reaches no
        // listener, so rebinding cannot fire login or logout callbacks.
        seekBar.setOnLoginStateChanged(null)
        // Only flips the bar when it disagrees with the item; for example, state 0 with item true
        // becomes state 1. A state other than 0 or 1 is left as it is.
        if (seekBar.getCurrentState() == 0 && item.item || seekBar.getCurrentState() == 1 && !item.item) {
            seekBar.setLoginState(if (item.item) 1 else 0)
        }
        seekBar.setOnLoginStateChanged(LoginStateListener(itemAdapterListener, item))
    }

    /**
     * Targets that do not implement this interface silently receive no seek bar events.
     */
    interface LoginSeekBarCallbacks {
        fun onClickLogin()

        fun onClickLogout()

        fun onSeekBarTouchDown()

        fun onSeekBarTouchReleased()
    }

    class LoginStateListener constructor(private val listener: ItemAdapterListener, private val item: LoginSeekBarItem) : LoginSeekBar.OnLoginStateChangedListener {
        override fun onStateChanged(arg: Int) {
            val callbacks: OnItemClickDashboardItem?
            when (arg) {
                0 -> {
                    // Writing the new state back keeps the item consistent, so the next setContent
                    // on this row finds no mismatch.
                    item.setItem(false)

                    callbacks = listener.get()
                    if (callbacks is LoginSeekBarCallbacks) {
                        callbacks.onClickLogout()
                    }
                }
                1 -> {
                    item.setItem(true)
                    callbacks = listener.get()
                    if (callbacks is LoginSeekBarCallbacks) {
                        callbacks.onClickLogin()
                    }
                }
                else -> throw IllegalArgumentException("not supported yet")
            }
        }

        override fun onSeekBarTouchDown() {
            val callbacks = listener.get()
            if (callbacks is LoginSeekBarCallbacks) {
                callbacks.onSeekBarTouchDown()
            }
        }

        override fun onSeekBarTouchReleased() {
            val callbacks = listener.get()
            if (callbacks is LoginSeekBarCallbacks) {
                callbacks.onSeekBarTouchReleased()
            }
        }
    }
}
