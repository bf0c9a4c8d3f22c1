/*
 * Declares one callback through which a SearchActivity is handed to an implementer.
 */
package app.search.inject

import au.com.valrevan.ui.search.view.SearchActivity

interface SearchActivityListener {
    fun attachSearchActivity(activity: SearchActivity)
}
