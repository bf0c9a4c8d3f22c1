/*
 * View contract for a list of BaseItem rows with an optional title, per-contact filters and a
 * listRefreshed Single.
 */
package app.payments.view

import app.contacts.Contact
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.mvp.MvpView
import io.reactivex.Single

interface PayeeListView : MvpView {

    fun showListTitle(title: String)

    fun hideListTitle()

    fun updateContent(items: List<BaseItem<*, *>>)

    fun listRefreshed(): Single<Boolean>

    fun showListFilters(contact: Contact, filters: List<String>)

}
