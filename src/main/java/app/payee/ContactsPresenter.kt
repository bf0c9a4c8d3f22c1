/*
 * Declares the contact-list operations a presenter of PayeeListView must supply.
 */
package app.payee

import au.com.valrevan.mvp.Presenter
import app.contacts.Contact
import app.payments.view.PayeeListView

abstract class ContactsPresenter : Presenter<PayeeListView>() {

  abstract fun loadContacts()

  abstract fun onContactSelected(contact: Contact)

  abstract fun onDetailSelected(contact: Contact, detail: String)

  abstract fun onSearchTextChanged(searchText: String)
}
