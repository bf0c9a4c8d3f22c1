/*
 * Builds a ContactsPresenter, always as a ContactSearchPresenter wired to the given analytics,
 * repository and UI scheduler plus a new SearchItemBuilder.
 */
package payee2

import analytics.AnalyticsTracker
import app.contacts.ContactRepository
import app.payee.ContactSearchPresenter
import app.payee.ContactsPresenter
import app.search3.SearchItemBuilder
import io.reactivex.Scheduler

class ContactsPresenterFactory {
    fun createContactsPresenter(analytics: AnalyticsTracker, contactsRepository: ContactRepository, uiScheduler: Scheduler): ContactsPresenter =
            ContactSearchPresenter(analytics, contactsRepository, SearchItemBuilder(), uiScheduler)
}
