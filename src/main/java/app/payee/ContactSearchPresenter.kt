/*
 * Finds contacts for the payee list as the user types. Once the view's listRefreshed reports true,
 * text from onSearchTextChanged is debounced, fetched from the contact repository and built into
 * list items for the view. Picking a contact either titles the list with its single phone or
 * email, or asks the view to offer a choice between several.
 */
package app.payee

import analytics.AnalyticsTracker
import app.contacts.Contact
import app.contacts.ContactRepository
import app.payments.view.PayeeListView
import app.reactive.SwallowingObserver
import app.reactive.SwallowingSingleObserver
import app.search3.SearchItemSource
import au.com.afg.R
import au.com.valrevan.telrario.item.BaseItem
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.SingleSource
import reactive.subject.BehaviorSubject
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

internal class ContactSearchPresenter(
  private val analytics: AnalyticsTracker,
  private val contactsRepository: ContactRepository,
  private val layoutManager: SearchItemSource,
  private val uiScheduler: Scheduler
) : ContactsPresenter() {
  /**
   * Starts with an empty string, so a new search subscription fetches contacts for "" straight
   * away.
   */
  private val searchSubject: BehaviorSubject<String> = BehaviorSubject.createDefault("")

  override fun loadContacts() {
    view?.hideListTitle()
  }

  override fun onContactSelected(contact: Contact) {
    // Gathers phone numbers before emails, drops nulls and keeps only the first copy of a repeat.
    // For example, a primary phone 0400 repeated in otherPhoneNumbers, with no emails, gives one
    // filter and titles the list.
    val filters = sequenceOf(contact.primaryPhoneNumber)
      .plus(contact.otherPhoneNumbers)
      .plus(contact.primaryEmail)
      .plus(contact.otherEmails)
      .filterNotNull()
      .distinct()
      .toList()

    if (filters.size == 1) {
      view?.showListTitle(filters.first())
    } else {
      view?.showListFilters(contact, filters)
    }
  }

  override fun onDetailSelected(contact: Contact, detail: String) {
    view?.showListTitle(detail)
  }

  override fun onSearchTextChanged(searchText: String) {
    searchSubject.onNext(searchText)
  }

  override fun onAttach(view: PayeeListView) {
    super.onAttach(view)
    view.listRefreshed().subscribe(SearchToggleSubscriber(view, this, analytics))
  }

  fun subscribeToSearch() {
    val mapper: (String) -> SingleSource<out List<Contact>> = {
      contactsRepository.fetchContacts(it)
    }

    // Only the second source waits 250 ms without a change before fetching, and switchMapSingle
    // drops an older fetch when newer text arrives. combineLatest rebuilds items when either side
    // emits, pairing the newest text with the last fetched contacts.
    Observable
      .combineLatest(
        searchSubject.distinctUntilChanged(),
        searchSubject.distinctUntilChanged().debounce(250, TimeUnit.MILLISECONDS)
          .switchMapSingle { mapper.invoke(it) }
      ) { string, list -> combineSearchResults(string, list) }
      .observeOn(uiScheduler)
      .subscribe(object : SwallowingObserver<Pair<List<Contact>, List<BaseItem<*, *>>>>() {
        override fun onSubscribe(d: Disposable) {
          addToComposite(d)
        }

        override fun onNext(searchData: Pair<List<Contact>, List<BaseItem<*, *>>>) {
          view?.updateContent(searchData.second)
        }
      })
  }

  /**
   * The view may be null here, so the saved-list label may be passed as null.
   */
  private fun combineSearchResults(
    searchText: String,
    contacts: List<Contact>
  ) = Pair(
    contacts,
    layoutManager.buildSearchItems(
      contacts,
      searchText,
      view?.getResourceString(R.string.search_saved_list)
    )
  )

  private class SearchToggleSubscriber(
    private val view: PayeeListView,
    private val presenter: ContactSearchPresenter,
    analytics: AnalyticsTracker
  ) : SwallowingSingleObserver<Boolean>(analytics) {

    override fun onSubscribe(d: Disposable) {
      presenter.addToComposite(d)
    }

    // A false result only hides the title; true starts a search subscription.
    override fun onSuccess(searchable: Boolean) {
      if (!searchable) {
        view.hideListTitle()
      } else {
        presenter.subscribeToSearch()
      }
    }
  }
}
