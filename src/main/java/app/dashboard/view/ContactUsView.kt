/*
 * Declares what the contact-us screen's presenter can ask of its view: show product items or one
 * position, a subtitle or a message, close, and supply an item-diff callback.
 */
package app.dashboard.view

import au.com.valrevan.banking.contactus.view.item.ContactProductItem
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.mvp.MvpView
import app.list.diff.ItemDiffer

interface ContactUsView : MvpView {

    fun showProducts(contactProductList: MutableList<ContactProductItem>)

    fun showProductAt(position: Int)

    fun showSubtitle(title: String)

    fun showMessage(message: String)

    fun close()

    fun getSmootherImpl(): ItemDiffer.Callback<BaseItem<*, *>>
}
