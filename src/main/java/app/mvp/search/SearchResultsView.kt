/*
 * Declares what a search results screen offers to code driving it: showing errors, messages,
 * hints, queries and empty states, clearing results, reporting search and result state, and
 * streams of suggestions and recent searches.
 */
package app.mvp.search

import au.com.valrevan.mvp.MvpView
import io.reactivex.Observable

interface SearchResultsView : MvpView {
    fun isSearchActive(): Boolean
    fun showError(error: String)
    fun showMessage(message: String)
    fun showTitle(message: String)
    fun showHint(hint: String)
    fun showQuery(query: String)
    fun showSuggestion(suggestion: String)
    fun hideKeyboard()
    fun showWarning(warning: String)
    fun clearResults()
    fun hasResults(): Boolean
    fun showEmptyState()
    fun getSuggestions(): Observable<String>
    fun getRecentSearches(): Observable<String>
    fun showSelected(hint: String)
}
