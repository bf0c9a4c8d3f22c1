/*
 * Exposes the search queries as a subject for the presenter to observe, and receives the found
 * payee, errors, clear and completion calls.
 */
package accountselector

import au.com.valrevan.mvp.MvpView
import au.com.valrevan.repository.payment.model.Payee
import app.payment.flow.HasActivityLauncher

/**
 * The view for searching payees
 */
interface PayeeSearchView: MvpView, HasActivityLauncher {

    fun searchQueries(): reactive.subject.BehaviorSubject<String>

    fun clearSearch()

    fun showSearchError(error: String)

    fun showPayee(payee: Payee)

    fun showGenericError()

    fun complete()
}
